/*
 * Stand-in for the app's backend server, which cannot be had here; part of the loopback replacement in stubs/java/backend.
 */
package backend;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stands in for the data side of the app's backend servlet (motosound_front/MotoSoundServlet):
 * the records it keeps and the JSON API requests it answers (the API_REQUEST names of the app's
 * MotosoundServiceManager). Manufacturers, models and muffler brands are seeded from
 * /backend/seed.json; users and sounds come only from what the app sends. All in memory.
 */
class Store {

    static final int OK = 0;
    static final int BAD_REQUEST = 1000;
    static final int INVALID_MODIFICATION = 1210;
    static final int UNKNOWN_SYSTEM_PARAMETER = 2080;
    static final int RESPONSE_TOO_LONG = 2090;
    static final int AUTHENTICATION_FAILED = 3010;

    /** Sound status values, as SoundRTO names them. */
    static final int ST_CREATED = 0, ST_DATA_UPLOADED = 1, ST_DELETED = 2;

    private static final String APPLICATION = "Motosound";

    static class Rec {
        long id;
        long lastmod;
    }

    static class Manufacturer extends Rec {
        String name;
        int status;
        final List<Model> models = new ArrayList<>();
    }

    static class Model extends Rec {
        String name;
        int status;
        Manufacturer manufacturer;
    }

    static class MufflerBrand extends Rec {
        String name;
        int status;
    }

    static class User extends Rec {
        String userName, email, password, firstName, lastName, city, country;
        String facebookId, googlePlusId, twitterId;
        int notifications, status;
        long registrationDate;
    }

    static class Sound extends Rec {
        long created, soundDataId, modelId, mufflerBrandId, userId;
        String note, searchText;
        int status, totalRating, totalRatingCount, year;
        double weightedRating;
    }

    /** An image row; type is the upload type (SoundImage, ProfileImage, ModelImage) naming the owner kind. */
    static class Image extends Rec {
        long imageDataId, ownerId;
        String type;
    }

    static class UserSound extends Rec {
        long userId, soundId;
        int favorite, rating;
    }

    static class ApiException extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;
        final String exception;

        ApiException(int code, String exception, String description) {
            super(description);
            this.code = code;
            this.exception = exception;
        }
    }

    private final ObjectMapper mapper = new ObjectMapper();
    private final Map<Long, Manufacturer> manufacturers = new TreeMap<>();
    private final Map<Long, Model> models = new TreeMap<>();
    private final Map<Long, MufflerBrand> mufflerBrands = new TreeMap<>();
    private final Map<Long, User> users = new TreeMap<>();
    private final Map<Long, Sound> sounds = new TreeMap<>();
    private final Map<Long, Image> images = new TreeMap<>();
    private final Map<Long, UserSound> userSounds = new TreeMap<>();
    private final Map<Long, byte[]> binaryData = new HashMap<>();
    private final List<ObjectNode> feedback = new ArrayList<>();
    private final Map<String, ObjectNode> pushRegistrations = new HashMap<>();
    /** The user last signed in from each device id, for push registrations. */
    private final Map<String, Long> deviceUsers = new HashMap<>();
    private final List<String> requestLog = new ArrayList<>();
    private long nextUserId = 1, nextSoundId = 1, nextImageId = 1, nextUserSoundId = 1, nextDataId = 1;
    private long lastTick;

    Store() {
        try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("/backend/seed.json is not on the classpath");
            }
            JsonNode seed = mapper.readTree(in);
            for (JsonNode m : seed.path("manufacturers")) {
                Manufacturer manufacturer = new Manufacturer();
                manufacturer.id = m.path("id").asLong();
                manufacturer.name = m.path("name").asText();
                manufacturer.status = m.path("status").asInt();
                manufacturer.lastmod = tick();
                for (JsonNode mo : m.path("models")) {
                    Model model = new Model();
                    model.id = mo.path("id").asLong();
                    model.name = mo.path("name").asText();
                    model.status = mo.path("status").asInt();
                    model.manufacturer = manufacturer;
                    manufacturer.models.add(model);
                    models.put(model.id, model);
                }
                manufacturers.put(manufacturer.id, manufacturer);
            }
            for (JsonNode b : seed.path("mufflerBrands")) {
                MufflerBrand brand = new MufflerBrand();
                brand.id = b.path("id").asLong();
                brand.name = b.path("name").asText();
                brand.status = b.path("status").asInt();
                brand.lastmod = tick();
                mufflerBrands.put(brand.id, brand);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Every change gets a lastmod of its own, later than all before it, so a client batch boundary
     * never splits records that share one.
     */
    private long tick() {
        lastTick = Math.max(System.currentTimeMillis(), lastTick + 1);
        return lastTick;
    }

    /**
     * Answers one JSON API request body with the response envelope.
     */
    synchronized byte[] handle(byte[] body) {
        JsonNode request;
        try {
            request = mapper.readTree(body);
        } catch (IOException e) {
            request = null;
        }
        JsonNode header = request == null ? mapper.createObjectNode() : request.path("header");
        String name = request == null ? "" : request.path("request").asText("");
        requestLog.add(name);

        ObjectNode response = mapper.createObjectNode();
        ObjectNode responseHeader = response.putObject("header");
        responseHeader.set("timestamp", header.get("timestamp"));
        responseHeader.put("responseTimestamp", System.currentTimeMillis());
        responseHeader.put("application", header.path("application").asText(APPLICATION));
        ObjectNode status = response.putObject("status");
        try {
            if (request == null || !request.isObject()) {
                throw new ApiException(BAD_REQUEST, "BadRequest", "The request is not a JSON object");
            }
            response.set("data", dispatch(name, header, request.path("data")));
            status.put("code", OK);
            byte[] json = write(response);
            if (name.startsWith("Get") && name.endsWith("s") && header.hasNonNull("maxResponseLength")
                    && json.length > header.get("maxResponseLength").asLong()) {
                throw new ApiException(RESPONSE_TOO_LONG, "ResponseTooLong",
                        "The response would be " + json.length + " bytes, over maxResponseLength");
            }
            return json;
        } catch (ApiException e) {
            status.put("code", e.code);
            status.put("exception", e.exception);
            status.put("description", e.getMessage());
            response.putNull("data");
            return write(response);
        }
    }

    private JsonNode dispatch(String name, JsonNode header, JsonNode data) throws ApiException {
        switch (name) {
            case "GetManufacturerInfo":
                return infos(manufacturers.values(), data.path("lastmod").asLong());
            case "GetManufacturers": {
                ArrayNode result = mapper.createArrayNode();
                for (Manufacturer m : requested(manufacturers, data)) {
                    result.add(manufacturerDto(m, true));
                }
                return result;
            }
            case "GetMufflerBrandInfo":
                return infos(mufflerBrands.values(), data.path("lastmod").asLong());
            case "GetMufflerBrands": {
                ArrayNode result = mapper.createArrayNode();
                for (MufflerBrand b : requested(mufflerBrands, data)) {
                    result.add(mufflerBrandDto(b));
                }
                return result;
            }
            case "GetSoundInfo":
                return infos(sounds.values(), data.path("lastmod").asLong());
            case "GetSounds": {
                ArrayNode result = mapper.createArrayNode();
                for (Sound s : requested(sounds, data)) {
                    result.add(soundDto(s));
                }
                return result;
            }
            case "UserRegistration":
                return register(header, data);
            case "UserSocialRegistration":
                return socialRegister(header, data);
            case "Login":
                return login(header, data);
            case "RefreshUser":
                return ownUserDto(user(data.path("userId").asLong()), data.path("lastmod").asLong());
            case "ModifyProfile": {
                User u = user(data.path("userId").asLong());
                u.firstName = text(data, "firstName");
                u.lastName = text(data, "lastName");
                u.city = text(data, "city");
                u.country = text(data, "country");
                touchUser(u);
                return userDto(u);
            }
            case "ModifyProfileSettings": {
                User u = user(data.path("userId").asLong());
                u.notifications = data.path("notifications").asInt();
                touchUser(u);
                return userDto(u);
            }
            case "SaveSound":
                return saveSound(data);
            case "SetFavouriteSound": {
                UserSound us = userSound(data);
                us.favorite = data.path("favorite").asBoolean() ? 1 : 0;
                users.get(us.userId).lastmod = tick();
                return userSoundDto(us);
            }
            case "RateSound": {
                UserSound us = userSound(data);
                us.rating = data.path("rating").asInt();
                Sound s = sounds.get(us.soundId);
                recomputeRating(s);
                touchSound(s);
                users.get(us.userId).lastmod = tick();
                return userSoundDto(us);
            }
            case "SendFeedback": {
                ObjectNode report = mapper.createObjectNode();
                report.put("userId", data.path("userId").asLong());
                report.put("message", text(data, "message"));
                report.put("deviceId", deviceId(header));
                report.put("received", System.currentTimeMillis());
                feedback.add(report);
                return success();
            }
            case "DeleteBinaryData":
                deleteBinaryData(data);
                return success();
            case "RegisterForPush": {
                String deviceId = deviceId(header);
                ObjectNode registration = mapper.createObjectNode();
                registration.put("registrationId", firstText(data));
                registration.put("deviceId", deviceId);
                registration.put("userId", deviceUsers.getOrDefault(deviceId, 0L));
                registration.put("received", System.currentTimeMillis());
                pushRegistrations.put(deviceId, registration);
                return success();
            }
            case "GetSystemParameterInfo":
            case "GetSystemParameters":
                // no system parameters are kept
                return mapper.createArrayNode();
            case "GetSystemParameter":
                throw new ApiException(UNKNOWN_SYSTEM_PARAMETER, "UnknownSystemParameter", "No such system parameter");
            default:
                throw new ApiException(BAD_REQUEST, "UnknownRequest", "Unknown request: " + name);
        }
    }

    /* ************************* requests ************************* */

    private JsonNode register(JsonNode header, JsonNode data) throws ApiException {
        String userName = text(data, "userName");
        String email = text(data, "email");
        String password = text(data, "password");
        if (blank(userName) || blank(email) || blank(password)) {
            throw invalid("MissingField", "User name, e-mail and password are required");
        }
        for (User u : users.values()) {
            if (userName.equalsIgnoreCase(u.userName) || email.equalsIgnoreCase(u.email)) {
                throw invalid("UserExists", "The user name or e-mail is already registered");
            }
        }
        User u = newUser();
        u.userName = userName;
        u.email = email;
        u.password = password;
        deviceUsers.put(deviceId(header), u.id);
        return ownUserDto(u, 0);
    }

    /**
     * Signs in the user with the social id sent, creating the account on the first sign-in.
     * Social types: 0 = Facebook, 1 = Google+, 2 = Twitter.
     */
    private JsonNode socialRegister(JsonNode header, JsonNode data) throws ApiException {
        int socialType = data.path("socialType").asInt(-1);
        String socialId = text(data, "socialId");
        if (socialType < 0 || socialType > 2 || blank(socialId)) {
            throw invalid("MissingSocialId", "A social type and id are required");
        }
        User found = null;
        for (User u : users.values()) {
            String id = socialType == 0 ? u.facebookId : socialType == 1 ? u.googlePlusId : u.twitterId;
            if (socialId.equals(id)) {
                found = u;
            }
        }
        if (found == null) {
            found = newUser();
            if (socialType == 0) {
                found.facebookId = socialId;
            } else if (socialType == 1) {
                found.googlePlusId = socialId;
            } else {
                found.twitterId = socialId;
            }
            found.email = text(data, "email");
            found.firstName = text(data, "firstName");
            found.lastName = text(data, "lastName");
            found.country = text(data, "country");
            found.city = text(data, "city");
            String fullName = ((found.firstName == null ? "" : found.firstName) + " "
                    + (found.lastName == null ? "" : found.lastName)).trim();
            found.userName = fullName.isEmpty() ? found.email : fullName;
        }
        deviceUsers.put(deviceId(header), found.id);
        return ownUserDto(found, 0);
    }

    /**
     * The login matches a user name or e-mail; the password arrives md5-hashed, as it was
     * registered.
     */
    private JsonNode login(JsonNode header, JsonNode data) throws ApiException {
        String login = text(data, "userName") != null ? text(data, "userName") : text(data, "email");
        String password = text(data, "password");
        if (login != null && password != null) {
            for (User u : users.values()) {
                if (u.password != null && (login.equalsIgnoreCase(u.userName) || login.equalsIgnoreCase(u.email))
                        && password.equalsIgnoreCase(u.password)) {
                    deviceUsers.put(deviceId(header), u.id);
                    return ownUserDto(u, 0);
                }
            }
        }
        throw new ApiException(AUTHENTICATION_FAILED, "AuthenticationFailed", "Wrong user name or password");
    }

    /**
     * Id 0 creates a sound (data not yet uploaded); another id edits the owner's sound, and
     * status 2 deletes it. Totals and the other statuses stay the server's own.
     */
    private JsonNode saveSound(JsonNode data) throws ApiException {
        User owner = user(data.path("userId").asLong());
        Model model = models.get(data.path("modelId").asLong());
        MufflerBrand brand = mufflerBrands.get(data.path("mufflerBrandId").asLong());
        if (model == null || brand == null) {
            throw invalid("UnknownModelOrMufflerBrand", "Unknown model or muffler brand");
        }
        long id = data.path("id").asLong();
        Sound s;
        if (id == 0) {
            s = new Sound();
            s.id = nextSoundId++;
            s.created = System.currentTimeMillis();
            s.userId = owner.id;
            s.status = ST_CREATED;
            sounds.put(s.id, s);
        } else {
            s = sounds.get(id);
            if (s == null || s.userId != owner.id) {
                throw invalid("UnknownSound", "No such sound of this user: " + id);
            }
        }
        if (data.path("status").asInt() == ST_DELETED) {
            s.status = ST_DELETED;
        }
        s.note = text(data, "note");
        s.year = data.path("year").asInt();
        s.modelId = model.id;
        s.mufflerBrandId = brand.id;
        s.searchText = searchText(s);
        touchSound(s);
        return soundDto(s);
    }

    /**
     * What the lists search with a lower-case LIKE '%text%': manufacturer, model, year, muffler
     * brand and the uploader's user name.
     */
    private String searchText(Sound s) {
        Model model = models.get(s.modelId);
        StringBuilder text = new StringBuilder();
        text.append(model.manufacturer.name).append(' ').append(model.name);
        if (s.year > 0) {
            text.append(' ').append(s.year);
        }
        text.append(' ').append(mufflerBrands.get(s.mufflerBrandId).name);
        String userName = users.get(s.userId).userName;
        if (userName != null) {
            text.append(' ').append(userName);
        }
        return text.toString().toLowerCase(Locale.ROOT);
    }

    private UserSound userSound(JsonNode data) throws ApiException {
        User u = user(data.path("userId").asLong());
        Sound s = sounds.get(data.path("soundId").asLong());
        if (s == null) {
            throw invalid("UnknownSound", "No such sound: " + data.path("soundId").asLong());
        }
        for (UserSound us : userSounds.values()) {
            if (us.userId == u.id && us.soundId == s.id) {
                return us;
            }
        }
        UserSound us = new UserSound();
        us.id = nextUserSoundId++;
        us.userId = u.id;
        us.soundId = s.id;
        userSounds.put(us.id, us);
        return us;
    }

    /**
     * Totals count the ratings above 0; the weighted rating is their mean.
     */
    private void recomputeRating(Sound s) {
        int total = 0, count = 0;
        for (UserSound us : userSounds.values()) {
            if (us.soundId == s.id && us.rating > 0) {
                total += us.rating;
                count++;
            }
        }
        s.totalRating = total;
        s.totalRatingCount = count;
        s.weightedRating = count == 0 ? 0 : (double) total / count;
    }

    /**
     * Type 1 deletes a sound (status 2, its data dropped); type 0 deletes an image.
     */
    private void deleteBinaryData(JsonNode data) throws ApiException {
        int type = data.path("type").asInt();
        long entityId = data.path("entityId").asLong();
        if (type == 1 && sounds.containsKey(entityId)) {
            Sound s = sounds.get(entityId);
            s.status = ST_DELETED;
            binaryData.remove(s.soundDataId);
            touchSound(s);
        } else if (type == 0 && images.containsKey(entityId)) {
            Image image = images.remove(entityId);
            binaryData.remove(image.imageDataId);
            touchOwner(image);
        } else {
            throw invalid("UnknownBinaryData", "No such binary data: type " + type + ", entity " + entityId);
        }
    }

    /* ************************* binary data ************************* */

    /**
     * Stores an upload: SoundData for a sound (its data, status 1), or an image of the type's
     * owner kind. False when the type or owner is unknown.
     */
    synchronized boolean upload(String type, long entityId, byte[] bytes) {
        if ("SoundData".equals(type)) {
            Sound s = sounds.get(entityId);
            if (s == null) {
                return false;
            }
            binaryData.remove(s.soundDataId);
            s.soundDataId = nextDataId++;
            binaryData.put(s.soundDataId, bytes);
            if (s.status == ST_CREATED) {
                s.status = ST_DATA_UPLOADED;
            }
            touchSound(s);
            return true;
        }
        boolean ownerExists = ("SoundImage".equals(type) && sounds.containsKey(entityId))
                || ("ProfileImage".equals(type) && users.containsKey(entityId))
                || ("ModelImage".equals(type) && models.containsKey(entityId));
        if (!ownerExists) {
            return false;
        }
        Image image = new Image();
        image.id = nextImageId++;
        image.imageDataId = nextDataId++;
        image.type = type;
        image.ownerId = entityId;
        images.put(image.id, image);
        binaryData.put(image.imageDataId, bytes);
        touchOwner(image);
        return true;
    }

    synchronized byte[] soundData(long soundId) {
        Sound s = sounds.get(soundId);
        return s == null ? null : binaryData.get(s.soundDataId);
    }

    synchronized byte[] imageData(long imageId) {
        Image image = images.get(imageId);
        return image == null ? null : binaryData.get(image.imageDataId);
    }

    /* ************************* lastmod ************************* */

    /** A sound's change is also a change of its owner, whose user record lists it. */
    private void touchSound(Sound s) {
        s.lastmod = tick();
        users.get(s.userId).lastmod = tick();
    }

    /** A user's change is also a change of each of their sounds, which carry the user. */
    private void touchUser(User u) {
        u.lastmod = tick();
        for (Sound s : sounds.values()) {
            if (s.userId == u.id) {
                s.lastmod = tick();
            }
        }
    }

    private void touchOwner(Image image) {
        if ("SoundImage".equals(image.type)) {
            touchSound(sounds.get(image.ownerId));
        } else if ("ProfileImage".equals(image.type)) {
            touchUser(users.get(image.ownerId));
        } else {
            models.get(image.ownerId).manufacturer.lastmod = tick();
        }
    }

    /* ************************* DTOs ************************* */

    private ArrayNode infos(Collection<? extends Rec> records, long after) {
        List<Rec> changed = new ArrayList<>();
        for (Rec r : records) {
            if (r.lastmod > after) {
                changed.add(r);
            }
        }
        changed.sort(Comparator.comparingLong(r -> r.lastmod));
        ArrayNode result = mapper.createArrayNode();
        for (Rec r : changed) {
            ObjectNode info = result.addObject();
            info.put("id", r.id);
            info.put("lastmod", r.lastmod);
            info.put("status", 0);
        }
        return result;
    }

    /** The records of the EntityInfo ids sent, skipping unknown ones. */
    private static <T extends Rec> List<T> requested(Map<Long, T> records, JsonNode entityInfos) {
        List<T> result = new ArrayList<>();
        for (JsonNode info : entityInfos) {
            T r = records.get(info.path("id").asLong());
            if (r != null) {
                result.add(r);
            }
        }
        return result;
    }

    private ObjectNode manufacturerDto(Manufacturer m, boolean withModels) {
        ObjectNode n = mapper.createObjectNode();
        n.put("id", m.id);
        n.put("lastmod", m.lastmod);
        n.put("name", m.name);
        n.put("status", m.status);
        ArrayNode modelList = n.putArray("models");
        if (withModels) {
            for (Model model : m.models) {
                modelList.add(modelDto(model, false));
            }
        }
        return n;
    }

    private ObjectNode modelDto(Model model, boolean withManufacturer) {
        ObjectNode n = mapper.createObjectNode();
        n.put("id", model.id);
        n.put("name", model.name);
        n.put("status", model.status);
        n.put("manufacturerId", model.manufacturer.id);
        n.set("images", imageDtos("ModelImage", model.id));
        if (withManufacturer) {
            n.set("manufacturer", manufacturerDto(model.manufacturer, false));
        }
        return n;
    }

    private ObjectNode mufflerBrandDto(MufflerBrand b) {
        ObjectNode n = mapper.createObjectNode();
        n.put("id", b.id);
        n.put("lastmod", b.lastmod);
        n.put("name", b.name);
        n.put("status", b.status);
        return n;
    }

    private ArrayNode imageDtos(String type, long ownerId) {
        ArrayNode result = mapper.createArrayNode();
        for (Image image : images.values()) {
            if (image.type.equals(type) && image.ownerId == ownerId) {
                ObjectNode n = result.addObject();
                n.put("id", image.id);
                n.put("imageDataId", image.imageDataId);
            }
        }
        return result;
    }

    /** A user's scalar fields and images; the password never leaves the server. */
    private ObjectNode userDto(User u) {
        ObjectNode n = mapper.createObjectNode();
        n.put("id", u.id);
        n.put("city", u.city);
        n.put("country", u.country);
        n.put("email", u.email);
        n.put("facebookId", u.facebookId);
        n.put("firstName", u.firstName);
        n.put("googlePlusId", u.googlePlusId);
        n.put("lastmod", u.lastmod);
        n.put("lastName", u.lastName);
        n.put("notifications", u.notifications);
        n.put("registrationDate", u.registrationDate);
        n.put("status", u.status);
        n.put("twitterId", u.twitterId);
        n.put("userName", u.userName);
        n.set("images", imageDtos("ProfileImage", u.id));
        return n;
    }

    /**
     * The signed-in user's own record: their sounds changed after soundsAfter, and all their
     * favourites and ratings.
     */
    private ObjectNode ownUserDto(User u, long soundsAfter) {
        ObjectNode n = userDto(u);
        ArrayNode soundList = n.putArray("sounds");
        for (Sound s : sounds.values()) {
            if (s.userId == u.id && s.lastmod > soundsAfter) {
                soundList.add(soundDto(s));
            }
        }
        ArrayNode userSoundList = n.putArray("userSounds");
        for (UserSound us : userSounds.values()) {
            if (us.userId == u.id) {
                userSoundList.add(userSoundDto(us));
            }
        }
        n.putArray("userModels");
        return n;
    }

    private ObjectNode soundScalars(Sound s) {
        ObjectNode n = mapper.createObjectNode();
        n.put("id", s.id);
        n.put("created", s.created);
        n.put("lastmod", s.lastmod);
        n.put("note", s.note);
        n.put("searchText", s.searchText);
        n.put("soundDataId", s.soundDataId);
        n.put("status", s.status);
        n.put("totalRating", s.totalRating);
        n.put("totalRatingCount", s.totalRatingCount);
        n.put("weightedRating", s.weightedRating);
        n.put("year", s.year);
        return n;
    }

    private ObjectNode soundDto(Sound s) {
        ObjectNode n = soundScalars(s);
        n.set("images", imageDtos("SoundImage", s.id));
        n.set("model", modelDto(models.get(s.modelId), true));
        n.set("mufflerBrand", mufflerBrandDto(mufflerBrands.get(s.mufflerBrandId)));
        n.set("user", userDto(users.get(s.userId)));
        return n;
    }

    private ObjectNode userSoundDto(UserSound us) {
        ObjectNode n = mapper.createObjectNode();
        n.put("id", us.id);
        n.put("favorite", us.favorite);
        n.put("rating", us.rating);
        n.set("sound", soundScalars(sounds.get(us.soundId)));
        n.putObject("user").put("id", us.userId);
        return n;
    }

    private ObjectNode success() {
        ObjectNode n = mapper.createObjectNode();
        n.put("success", true);
        return n;
    }

    /* ************************* helpers ************************* */

    private User newUser() {
        User u = new User();
        u.id = nextUserId++;
        u.registrationDate = System.currentTimeMillis();
        u.lastmod = tick();
        users.put(u.id, u);
        return u;
    }

    private User user(long id) throws ApiException {
        User u = users.get(id);
        if (u == null) {
            throw invalid("UnknownUser", "No such user: " + id);
        }
        return u;
    }

    private static ApiException invalid(String exception, String description) {
        return new ApiException(INVALID_MODIFICATION, exception, description);
    }

    private static String deviceId(JsonNode header) {
        return text(header.path("device"), "deviceId");
    }

    private static String text(JsonNode node, String field) {
        return node.hasNonNull(field) ? node.get(field).asText() : null;
    }

    /** The request data itself when it is a string, else its first string property. */
    private static String firstText(JsonNode data) {
        if (data.isTextual()) {
            return data.asText();
        }
        for (JsonNode value : data) {
            if (value.isTextual()) {
                return value.asText();
            }
        }
        return null;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private byte[] write(JsonNode node) {
        try {
            return mapper.writeValueAsBytes(node);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }

    /* ************************* test hooks ************************* */

    synchronized List<ObjectNode> users() {
        List<ObjectNode> result = new ArrayList<>();
        for (User u : users.values()) {
            ObjectNode n = userDto(u);
            n.put("password", u.password);
            result.add(n);
        }
        return result;
    }

    synchronized List<ObjectNode> sounds() {
        List<ObjectNode> result = new ArrayList<>();
        for (Sound s : sounds.values()) {
            ObjectNode n = soundScalars(s);
            n.put("modelId", s.modelId);
            n.put("mufflerBrandId", s.mufflerBrandId);
            n.put("userId", s.userId);
            n.set("images", imageDtos("SoundImage", s.id));
            byte[] bytes = binaryData.get(s.soundDataId);
            n.put("dataLength", bytes == null ? -1 : bytes.length);
            result.add(n);
        }
        return result;
    }

    synchronized List<ObjectNode> images() {
        List<ObjectNode> result = new ArrayList<>();
        for (Image image : images.values()) {
            ObjectNode n = mapper.createObjectNode();
            n.put("id", image.id);
            n.put("imageDataId", image.imageDataId);
            n.put("type", image.type);
            n.put("entityId", image.ownerId);
            n.put("dataLength", binaryData.get(image.imageDataId).length);
            result.add(n);
        }
        return result;
    }

    synchronized List<ObjectNode> userSounds() {
        List<ObjectNode> result = new ArrayList<>();
        for (UserSound us : userSounds.values()) {
            ObjectNode n = mapper.createObjectNode();
            n.put("id", us.id);
            n.put("userId", us.userId);
            n.put("soundId", us.soundId);
            n.put("favorite", us.favorite);
            n.put("rating", us.rating);
            result.add(n);
        }
        return result;
    }

    synchronized List<ObjectNode> feedback() {
        List<ObjectNode> result = new ArrayList<>();
        for (ObjectNode n : feedback) {
            result.add(n.deepCopy());
        }
        return result;
    }

    synchronized List<ObjectNode> pushRegistrations() {
        List<ObjectNode> result = new ArrayList<>();
        for (ObjectNode n : pushRegistrations.values()) {
            result.add(n.deepCopy());
        }
        return result;
    }

    synchronized List<String> requestLog() {
        return new ArrayList<>(requestLog);
    }
}
