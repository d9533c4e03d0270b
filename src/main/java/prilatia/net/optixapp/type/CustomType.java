package prilatia.net.optixapp.type;

import com.apollographql.apollo.api.ScalarType;

/**
 * Custom scalars of the schema and the Java class each one is read into. ScalarTypeAdapters picks
 * the adapter by className(), so ID values arrive as strings even when the server sends numbers.
 */
public enum CustomType implements ScalarType {
  ID {
    @Override
    public String typeName() {
      return "ID";
    }

    @Override
    public String className() {
      return "java.lang.String";
    }
  }
}
