/*
 * User entity holding the account fields, three social network ids, location, settings and an
 * image id, plus two display figures. The sixteen-argument constructor sets every field except
 * uploadsCount and averageRating, which stay 0 until their setters run. The display strings come
 * from getFullName and getUserLocation. Both are built on the private join helper, which trims
 * each part and drops a null or blank one.
 */
package hu.elrodex.android.motosound.domain;

import java.io.Serializable;

/**
 * User entity. The registration date and lastmod are epoch milliseconds; uploadsCount and
 * averageRating are not stored, they are filled in when the user details are loaded.
 */
public class User implements DomainEntity, Serializable {
    private long id;
    private String userName;
    private String firstName;
    private String lastName;
    private String email;
    private String password;
    private String facebookId;
    private String twitterId;
    private String googlePlusId;
    /**
     * Like registrationDate, lastmod, settings and imageId, this has only a getter, so once
     * constructed it cannot change through this class.
     */
    private int status;
    private long registrationDate;
    private long lastmod;
    private String country;
    private String city;
    private Settings settings;
    private long imageId;
    /**
     * Zero on a User that was only constructed; a caller must set it before showing it, or 0 is
     * displayed.
     */
    private int uploadsCount;
    private float averageRating;

    public User() {
    }

    /**
     * Note the order: country comes before city.
     */
    public User(long id, String userName, String firstName, String lastName, String email, String password, String facebookId, String twitterId, String googlePlusId, int status, long registrationDate, long lastmod, String country, String city, Settings settings, long imageId) {
        this.id = id;
        this.userName = userName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.password = password;
        this.facebookId = facebookId;
        this.twitterId = twitterId;
        this.googlePlusId = googlePlusId;
        this.status = status;
        this.registrationDate = registrationDate;
        this.lastmod = lastmod;
        this.country = country;
        this.city = city;
        this.settings = settings;
        this.imageId = imageId;
    }

    public long getId() {
        return id;
    }

    /**
     * id, unlike status or the dates, can be changed after construction.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getTwitterId() {
        return twitterId;
    }

    public void setTwitterId(String twitterId) {
        this.twitterId = twitterId;
    }

    public String getGooglePlusId() {
        return googlePlusId;
    }

    public void setGooglePlusId(String googlePlusId) {
        this.googlePlusId = googlePlusId;
    }

    public int getStatus() {
        return status;
    }

    public long getRegistrationDate() {
        return registrationDate;
    }

    public long getLastmod() {
        return lastmod;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Settings getSettings() {
        return settings;
    }

    public long getImageId() {
        return imageId;
    }

    public int getUploadsCount() {
        return uploadsCount;
    }

    public void setUploadsCount(int uploadsCount) {
        this.uploadsCount = uploadsCount;
    }

    public float getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(float averageRating) {
        this.averageRating = averageRating;
    }

    /**
     * First and last name joined by a space; a user who registered by e-mail has neither, and gets
     * the user name instead.
     */
    public String getFullName() {
        // join trims both names, so firstName " Sam " with lastName null gives "Sam". Only when
        // both names are null or blank is fullName empty and userName returned, and userName may
        // itself be null.
        String fullName = join(" ", firstName, lastName);
        return fullName.isEmpty() ? userName : fullName;
    }

    /**
     * City and country joined as "city, country", leaving out an empty part; "" when both are
     * empty.
     */
    public String getUserLocation() {
        // City comes first despite the constructor order, so city "Paris" with country "France"
        // gives "Paris, France", while city null with country "France" gives just "France".
        return join(", ", city, country);
    }

    /**
     * A part counts as missing when it is null or only spaces. Returned parts are always trimmed
     * and the result is never null.
     */
    private static String join(String separator, String first, String second) {
        boolean hasFirst = first != null && !first.trim().isEmpty();
        boolean hasSecond = second != null && !second.trim().isEmpty();
        if (hasFirst && hasSecond) {
            return first.trim() + separator + second.trim();
        }
        // With one part present no separator is added: only first gives first.trim(), only second
        // gives second.trim(), and neither gives "".
        return hasFirst ? first.trim() : hasSecond ? second.trim() : "";
    }

    /**
     * The password is left out of the output.
     */
    @Override
    public String toString() {
        // The three social ids, uploadsCount and averageRating are also omitted; settings prints
        // through its own toString.
        return "User{" +
                "id=" + id +
                ", userName='" + userName + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", email='" + email + '\'' +
                ", status=" + status +
                ", registrationDate=" + registrationDate +
                ", lastmod=" + lastmod +
                ", country='" + country + '\'' +
                ", city='" + city + '\'' +
                ", settings=" + settings +
                ", imageId=" + imageId +
                '}';
    }
}
