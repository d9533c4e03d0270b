package prilatia.net.optixapp.venue.venueLocation;

/**
 * The member who hosts a location; reports and questions go to this user by chat.
 */
public class Host {
    public int userId;
    public String name;
    public String surname;
    public String roundImage;
}
