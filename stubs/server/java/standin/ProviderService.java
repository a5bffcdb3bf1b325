/*
 * Stand-in (not the product's): replaces the provider search service (ppoprovider/: states,
 * languages, specialties, networks, the dentist search and a provider's details) and Google's
 * geocoding and directions web services, which can't be had here. StandInServer serves it beside
 * its own calls; it works over stubs/server/data/providers.json (dentists and facilities, networks,
 * specialties, languages, states and a small gazetteer of ZIPs and cities). The search filters
 * and the routes are computed here from those data; the provider calls take the client-credential
 * token that StandInServer issues.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import standin.StandInServer.Handler;
import standin.StandInServer.Reply;

class ProviderService {
    private static final double EARTH_RADIUS_MILES = 3958.8;
    private static final double METERS_PER_MILE = 1609.344;
    /** The speed that a route's durations assume, in miles an hour (city driving). */
    private static final double ROUTE_MPH = 25;
    private static final String[] DAYS = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};

    private final StandInServer server;
    private final JsonObject data;

    ProviderService(StandInServer server, Path dataDir) throws IOException {
        this.server = server;
        this.data = new Gson().fromJson(Files.readString(dataDir.resolve("providers.json")), JsonObject.class);
    }

    /** The handlers by path, for StandInServer to register. */
    Map<String, Handler> contexts() {
        Map<String, Handler> contexts = new LinkedHashMap<>();
        contexts.put("/ppoprovider/statelist", authorized(ex -> new Reply(200, named("states", "stateCode", "stateName"))));
        contexts.put("/ppoprovider/languagename", authorized(ex -> new Reply(200, named("languages", "languageId", "languageName"))));
        contexts.put("/ppoprovider/dentisttype/", authorized(this::specialties));
        contexts.put("/ppoprovider/GetNetworks/", authorized(this::networkList));
        contexts.put("/ppoprovider/searchresult", posted(this::searchResult));
        contexts.put("/ppoprovider/PostProviderDetails", posted(this::providerDetailsSearch));
        contexts.put("/ppoprovider/prvdrdetail", posted(this::providerDetail));
        contexts.put("/maps/api/geocode/json", this::geocode);
        contexts.put("/maps/api/directions/json", this::directions);
        return contexts;
    }

    private Handler authorized(Handler handler) {
        return ex -> {
            Reply refusal = server.refuseClientToken(ex);
            return refusal != null ? refusal : handler.handle(ex);
        };
    }

    /** A call with a JSON object body; a body that is not one is refused. */
    private Handler posted(Function<JsonObject, Reply> handler) {
        return authorized(ex -> {
            JsonObject body = body(ex);
            return body != null ? handler.apply(body) : new Reply(400, StandInServer.message("The body is not a JSON object"));
        });
    }

    /** A code-to-name map of the data as a list of objects with the given keys. */
    private JsonArray named(String key, String codeKey, String nameKey) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject(key).entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty(codeKey, entry.getKey());
            item.add(nameKey, entry.getValue());
            list.add(item);
        }
        return list;
    }

    /** dentisttype/{plan}: the plan's specialties; none for an unknown plan. */
    private Reply specialties(HttpExchange ex) {
        JsonArray list = new JsonArray();
        for (String name : strings(data.getAsJsonObject("specialties"), lastSegments(ex, 1)[0])) {
            JsonObject specialty = new JsonObject();
            specialty.addProperty("dentalSpecialtyName", name);
            list.add(specialty);
        }
        return new Reply(200, list);
    }

    /** GetNetworks/{state}/{plan}: the networks of the plan in the state. */
    private Reply networkList(HttpExchange ex) {
        String[] stateAndPlan = lastSegments(ex, 2);
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("networks")) {
            JsonObject network = element.getAsJsonObject();
            if (strings(network, "states").contains(stateAndPlan[0]) && strings(network, "plans").contains(stateAndPlan[1])) {
                list.add(network(network));
            }
        }
        return new Reply(200, list);
    }

    /** The newer search (searchresult): Y flags, the dentist's name, the specialty's name, a language id. */
    private Reply searchResult(JsonObject body) {
        Search search = new Search();
        search.name = text(body, "dentistName");
        search.office = text(body, "officeName");
        search.language = text(body, "languages");
        search.specialty = text(body, "specialties");
        search.clientType = text(body, "clientType");
        search.acceptingNew = "Y".equals(text(body, "acceptingNew"));
        search.lowestCost = "Y".equals(text(body, "lowestCost"));
        search.onlineBooking = "Y".equals(text(body, "localMed"));
        return search(search, body);
    }

    /**
     * The older search (PostProviderDetails): first and last name, the specialty as the dentist
     * type, NPI, network code, language id, office status and a number of providers. The state
     * code is left to the distance; HCR and the California licence number have no data here.
     */
    private Reply providerDetailsSearch(JsonObject body) {
        Search search = new Search();
        search.name = (text(body, "firstName") + " " + text(body, "lastName")).trim();
        search.office = text(body, "officeName");
        search.language = text(body, "languageId");
        search.specialty = text(body, "dentistTypeCode");
        search.network = text(body, "networkNameCode");
        search.npi = text(body, "nPIN");
        String status = text(body, "officeStatus");
        search.acceptingNew = !status.isEmpty() && !"N".equals(status);
        try {
            if (!text(body, "numberOfProviders").isEmpty()) search.limit = Integer.parseInt(text(body, "numberOfProviders"));
        } catch (NumberFormatException e) {
            return bad("numberOfProviders is not a number");
        }
        return search(search, body);
    }

    /** What a search asks for; empty texts and false flags ask nothing. */
    private static final class Search {
        String plan, name, office, language, specialty, clientType = "", network = "", npi = "";
        boolean acceptingNew, lowestCost, onlineBooking;
        double lat, lng, miles;
        int limit = Integer.MAX_VALUE;
    }

    /** The providers of the plan within the distance of lat/lng that match, nearest first. */
    private Reply search(Search search, JsonObject body) {
        search.plan = text(body, "planName");
        try {
            search.lat = Double.parseDouble(text(body, "lat"));
            search.lng = Double.parseDouble(text(body, "lng"));
            search.miles = Double.parseDouble(text(body, "distance"));
        } catch (NumberFormatException e) {
            return bad("lat, lng and distance must be numbers");
        }
        if (search.plan.isEmpty()) return bad("planName is required");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("providers")) {
            JsonObject provider = element.getAsJsonObject();
            double miles = miles(search.lat, search.lng, provider.get("lat").getAsDouble(), provider.get("lng").getAsDouble());
            if (miles <= search.miles && matches(provider, search)) {
                JsonObject row = row(provider, search.plan);
                row.addProperty("distance", Math.round(miles * 100) / 100.0);
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingDouble((JsonObject row) -> row.get("distance").getAsDouble())
                .thenComparingInt(row -> row.get("denMastId").getAsInt()));
        JsonArray providers = new JsonArray();
        rows.stream().limit(search.limit).forEach(providers::add);
        JsonObject reply = new JsonObject();
        reply.addProperty("providerRecordCount", providers.size());
        reply.addProperty("totalResults", rows.size());
        reply.add("providers", providers);
        return new Reply(200, reply);
    }

    private boolean matches(JsonObject provider, Search search) {
        List<JsonObject> networks = networks(provider, search.plan);
        return "dental".equals(text(provider, "coverage")) && !networks.isEmpty()
                && (search.name.isEmpty() || names(provider).stream().anyMatch(name -> contains(name, search.name)))
                && (search.office.isEmpty() || contains(text(provider, "officeName"), search.office))
                && (search.language.isEmpty() || strings(provider, "languages").contains(search.language.toUpperCase(Locale.ROOT)))
                && (search.specialty.isEmpty() || specialties(provider, search.plan).stream().anyMatch(search.specialty::equalsIgnoreCase))
                && (search.clientType.isEmpty() || networks.stream().anyMatch(n -> search.clientType.equals(text(n, "clientType"))))
                && (search.network.isEmpty() || networks.stream().anyMatch(n -> search.network.equals(text(n, "code"))))
                && (search.npi.isEmpty() || search.npi.equals(text(provider, "npi")))
                && (!search.acceptingNew || flag(provider, "acceptingNew"))
                && (!search.lowestCost || flag(provider, "lowestCost"))
                && (!search.onlineBooking || !text(provider, "bookingUrl").isEmpty());
    }

    /** The names a name search looks at: a dentist's own, or those of a facility's dentists. */
    private List<String> names(JsonObject provider) {
        List<String> names = new ArrayList<>();
        if (!provider.has("associated")) names.add(text(provider, "firstName") + " " + text(provider, "lastName"));
        for (JsonObject dentist : associated(provider)) names.add(text(dentist, "firstName") + " " + text(dentist, "lastName"));
        return names;
    }

    /** prvdrdetail: the provider of that denMastId and card type, as the plan shows it. */
    private Reply providerDetail(JsonObject body) {
        for (JsonElement element : data.getAsJsonArray("providers")) {
            JsonObject provider = element.getAsJsonObject();
            if (provider.get("id").getAsString().equals(text(body, "denMastId"))
                    && (text(body, "cardType").isEmpty() || text(body, "cardType").equals(text(provider, "card")))) {
                return new Reply(200, row(provider, text(body, "planName")));
            }
        }
        return new Reply(404, StandInServer.message("No provider " + text(body, "cardType") + " " + text(body, "denMastId")));
    }

    /** A provider as the app's provider model reads it, for one plan (networks, specialties, tier). */
    private JsonObject row(JsonObject provider, String plan) {
        JsonObject row = new JsonObject();
        for (String key : new String[] {"npi", "firstName", "middleName", "lastName", "degree", "gender", "officeName", "practiceId", "lat", "lng"}) {
            if (provider.has(key)) row.add(key, provider.get(key));
        }
        row.add("denMastId", provider.get("id"));
        row.add("cardType", provider.get("card"));
        row.addProperty("planName", plan);
        row.add("addressLine1", provider.get("address"));
        if (provider.has("suite")) row.add("suiteNumber", provider.get("suite"));
        row.add("cityNm", provider.get("city"));
        row.add("stateCode", provider.get("state"));
        row.add("zipCd", provider.get("zip"));
        row.add("phoneNumber", provider.get("phone"));

        List<String> networkNames = new ArrayList<>();
        JsonArray networks = new JsonArray();
        for (JsonObject network : networks(provider, plan)) {
            networkNames.add(text(network, "name"));
            networks.add(network(network));
        }
        row.addProperty("networks", String.join("~", networkNames));
        row.add("dentalNetworkList", networks);
        if (networks.size() > 0) row.add("network", networks.get(0));
        if ("PPO".equals(plan) && provider.has("tier")) row.addProperty("tiers", "Tier " + provider.get("tier").getAsString());

        List<String> specialties = specialties(provider, plan);
        row.addProperty("specialtyId", String.join(",", specialties));
        row.addProperty("dntlSpcltyName", String.join("~", specialties));
        if (!specialties.isEmpty()) {
            JsonObject specialty = new JsonObject();
            specialty.addProperty("dentalSpecialtyName", specialties.get(0));
            row.add("dntlSpclty", specialty);
        }
        List<String> languages = new ArrayList<>();
        for (String id : strings(provider, "languages")) languages.add(text(data.getAsJsonObject("languages"), id));
        row.addProperty("languages", String.join("~ ", languages));
        row.addProperty("languageName", String.join("~ ", languages));

        JsonObject hours = provider.getAsJsonObject("hours");
        for (String day : hours == null ? new String[0] : DAYS) {
            row.addProperty(day + "Hours", hours.has(day) ? hours.get(day).getAsString() : "Closed");
        }
        row.addProperty("officeStatus", flag(provider, "acceptingNew") ? "Y" : "N");
        row.addProperty("creditCardAccepted", flag(provider, "creditCards") ? "Y" : "N");
        row.addProperty("handicapedAccessibility", flag(provider, "accessible") ? "Yes" : "No");
        row.addProperty("lowestCost", flag(provider, "lowestCost"));
        row.addProperty("discounted", flag(provider, "discounted"));
        row.addProperty("partnerNetwork", flag(provider, "partnerNetwork"));
        if (provider.has("bookingUrl")) row.add("localMedUrl", provider.get("bookingUrl"));
        if (provider.has("associated")) {
            JsonArray dentists = new JsonArray();
            for (JsonObject dentist : associated(provider)) {
                JsonObject item = new JsonObject();
                for (String key : new String[] {"firstName", "middleName", "lastName", "degree"}) {
                    if (dentist.has(key)) item.add(key, dentist.get(key));
                }
                item.addProperty("dntlSpcltyName", String.join(", ", specialties(dentist, plan)));
                dentists.add(item);
            }
            row.add("associatedPrvdrs", dentists);
        }
        return row;
    }

    /** The provider's networks that serve the plan; a provider takes the plans of its networks. */
    private List<JsonObject> networks(JsonObject provider, String plan) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("networks")) {
            JsonObject network = element.getAsJsonObject();
            if (strings(provider, "networks").contains(text(network, "code")) && strings(network, "plans").contains(plan)) {
                found.add(network);
            }
        }
        return found;
    }

    private static JsonObject network(JsonObject network) {
        JsonObject item = new JsonObject();
        item.add("networkCode", network.get("code"));
        item.add("networkName", network.get("name"));
        return item;
    }

    /** The provider's specialties under the names that the plan uses. */
    private List<String> specialties(JsonObject provider, String plan) {
        List<String> names = strings(provider, "specialties");
        names.retainAll(strings(data.getAsJsonObject("specialties"), plan));
        return names;
    }

    /** The dentists of a facility (ids in "associated"). */
    private List<JsonObject> associated(JsonObject facility) {
        List<JsonObject> dentists = new ArrayList<>();
        List<String> ids = strings(facility, "associated");
        for (JsonElement element : data.getAsJsonArray("providers")) {
            if (ids.contains(element.getAsJsonObject().get("id").getAsString())) dentists.add(element.getAsJsonObject());
        }
        return dentists;
    }

    /** Geocoding: address=City Name,ST (or a ZIP), or components=country:US|postal_code:NNNNN. */
    private Reply geocode(HttpExchange ex) {
        // Any key parameter is never read, so a request without one still succeeds. Google's
        // Geocoding API refuses a request without a valid key with REQUEST_DENIED. The language,
        // region and bounds parameters are also ignored here.
        Map<String, String> query = StandInServer.query(ex);
        Map<String, String> components = new HashMap<>();
        for (String part : query.getOrDefault("components", "").split("\\|")) {
            String[] pair = part.split(":", 2);
            if (pair.length == 2) components.put(pair[0].trim(), pair[1].trim());
        }
        String address = query.getOrDefault("address", "").trim();
        String zip = components.getOrDefault("postal_code", address.matches("\\d{5}") ? address : "");
        JsonObject reply = new JsonObject();
        JsonArray results = new JsonArray();
        if (server.geocodeQuota-- <= 0) {
            reply.addProperty("status", "OVER_QUERY_LIMIT");
        } else if (zip.isEmpty() && address.isEmpty()) {
            reply.addProperty("status", "INVALID_REQUEST");
        } else if (!components.getOrDefault("country", "US").equalsIgnoreCase("US")) {
            // Any country component other than US gives ZERO_RESULTS here, whereas Google geocodes
            // addresses in other countries too.
            reply.addProperty("status", "ZERO_RESULTS");
        } else {
            // An address is looked up only as a five-digit ZIP or as a city name with an optional
            // state, from the gazetteer. A street address such as "123 Main St, Springfield, IL"
            // becomes the city "123 main st, springfield", matches no place and gets ZERO_RESULTS,
            // where Google would resolve the street address.
            for (JsonObject place : zip.isEmpty() ? cities(address) : places(zip)) results.add(result(place, !zip.isEmpty() || oneZip(place)));
            reply.addProperty("status", results.size() > 0 ? "OK" : "ZERO_RESULTS");
        }
        reply.add("results", results);
        return new Reply(200, reply);
    }

    private List<JsonObject> places(String zip) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement place : data.getAsJsonArray("places")) {
            if (text(place.getAsJsonObject(), "zip").equals(zip)) found.add(place.getAsJsonObject());
        }
        return found;
    }

    /** Whether the place's city has only its ZIP here; Google answers a city of several ZIPs without a postal code. */
    private boolean oneZip(JsonObject place) {
        return data.getAsJsonArray("places").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(p -> text(p, "city").equals(text(place, "city")) && text(p, "state").equals(text(place, "state"))).count() == 1;
    }

    /** The places of "City Name,ST" (the city's first ZIP), or of the cities that begin so. */
    private List<JsonObject> cities(String address) {
        int comma = address.lastIndexOf(',');
        String city = (comma < 0 ? address : address.substring(0, comma)).trim().toLowerCase(Locale.ROOT);
        String state = comma < 0 ? "" : address.substring(comma + 1).trim();
        List<JsonObject> exact = new ArrayList<>();
        List<JsonObject> partial = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (JsonElement element : data.getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            String name = text(place, "city").toLowerCase(Locale.ROOT);
            boolean inState = state.isEmpty() || state.equalsIgnoreCase(text(place, "state"))
                    || state.equalsIgnoreCase(text(data.getAsJsonObject("states"), text(place, "state")));
            if (city.isEmpty() || !inState || !seen.add(name + "," + text(place, "state"))) continue;
            if (name.equals(city)) exact.add(place);
            else if (name.startsWith(city)) partial.add(place);
        }
        return exact.isEmpty() ? partial : exact;
    }

    private JsonObject result(JsonObject place, boolean withZip) {
        JsonArray parts = new JsonArray();
        String stateName = text(data.getAsJsonObject("states"), text(place, "state"));
        if (withZip) parts.add(component(text(place, "zip"), text(place, "zip"), "postal_code"));
        parts.add(component(text(place, "city"), text(place, "city"), "locality", "political"));
        parts.add(component(stateName, text(place, "state"), "administrative_area_level_1", "political"));
        parts.add(component("United States", "US", "country", "political"));
        JsonObject geometry = new JsonObject();
        geometry.add("location", location(new double[] {place.get("lat").getAsDouble(), place.get("lng").getAsDouble()}));
        // location_type is always APPROXIMATE here. Google reports ROOFTOP, RANGE_INTERPOLATED,
        // GEOMETRIC_CENTER or APPROXIMATE depending on how precise the match is.
        geometry.addProperty("location_type", "APPROXIMATE");
        // The result carries no place_id or types fields, which Google includes in each geocoding
        // result.
        JsonObject result = new JsonObject();
        result.add("address_components", parts);
        result.addProperty("formatted_address", placeAddress(place));
        result.add("geometry", geometry);
        return result;
    }

    private static JsonObject component(String longName, String shortName, String... types) {
        JsonObject component = new JsonObject();
        component.addProperty("long_name", longName);
        component.addProperty("short_name", shortName);
        JsonArray list = new JsonArray();
        for (String type : types) list.add(type);
        component.add("types", list);
        return component;
    }

    private static String placeAddress(JsonObject place) {
        return text(place, "city") + ", " + text(place, "state") + " " + text(place, "zip") + ", USA";
    }

    /**
     * Directions between origin=lat,lng and destination=lat,lng: a route along the grid, first
     * north or south to the destination's latitude, then east or west to it, with each step's
     * distance, duration (at ROUTE_MPH) and encoded polyline.
     */
    private Reply directions(HttpExchange ex) {
        Map<String, String> query = StandInServer.query(ex);
        // Origin and destination are read only as "lat,lng". An address or place ID parses to null
        // and gives NOT_FOUND here, where Google would geocode it. The mode, waypoints,
        // alternatives, avoid, units and key parameters are all ignored.
        double[] from = point(query.get("origin"));
        double[] to = point(query.get("destination"));
        // The reply has no geocoded_waypoints array, which Google's Directions API returns beside
        // routes.
        JsonObject reply = new JsonObject();
        JsonArray routes = new JsonArray();
        reply.add("routes", routes);
        if (from == null || to == null) {
            reply.addProperty("status", query.containsKey("origin") && query.containsKey("destination") ? "NOT_FOUND" : "INVALID_REQUEST");
            return new Reply(200, reply);
        }
        double[] corner = {to[0], from[1]};
        JsonArray steps = new JsonArray();
        List<double[]> path = new ArrayList<>();
        path.add(from);
        boolean north = to[0] > from[0];
        boolean east = to[1] > from[1];
        double totalMiles = 0;
        if (miles(from, corner) > 0.001) {
            totalMiles += step(steps, path, from, corner, "Head <b>" + (north ? "north" : "south") + "</b>");
        }
        if (miles(corner, to) > 0.001 || steps.size() == 0) {
            String heading = east ? "east" : "west";
            String instruction = steps.size() == 0 ? "Head <b>" + heading + "</b>"
                    : "Turn <b>" + (north == east ? "right" : "left") + "</b> to head <b>" + heading + "</b>";
            totalMiles += step(steps, path, corner, to, instruction);
        }
        JsonObject leg = new JsonObject();
        leg.add("distance", distance(totalMiles));
        leg.add("duration", duration(totalMiles));
        leg.addProperty("start_address", addressNear(from));
        leg.addProperty("end_address", addressNear(to));
        leg.add("start_location", location(from));
        leg.add("end_location", location(to));
        leg.add("steps", steps);
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject overview = new JsonObject();
        overview.addProperty("points", polyline(path));
        JsonObject route = new JsonObject();
        // The summary is always empty here. Google fills it with a short description naming the
        // route's main roads.
        route.addProperty("summary", "");
        route.add("legs", legs);
        route.add("overview_polyline", overview);
        routes.add(route);
        reply.addProperty("status", "OK");
        return new Reply(200, reply);
    }

    /** Adds a straight step (points about every mile) and returns its miles. */
    private static double step(JsonArray steps, List<double[]> path, double[] from, double[] to, String instruction) {
        double miles = miles(from, to);
        int parts = Math.max(1, (int) Math.ceil(miles));
        List<double[]> points = new ArrayList<>();
        for (int i = 0; i <= parts; i++) {
            points.add(new double[] {from[0] + (to[0] - from[0]) * i / parts, from[1] + (to[1] - from[1]) * i / parts});
        }
        path.addAll(points.subList(1, points.size()));
        JsonObject polyline = new JsonObject();
        polyline.addProperty("points", polyline(points));
        JsonObject step = new JsonObject();
        step.addProperty("html_instructions", instruction);
        step.add("distance", distance(miles));
        step.add("duration", duration(miles));
        step.add("start_location", location(from));
        step.add("end_location", location(to));
        step.add("polyline", polyline);
        // travel_mode is always DRIVING whatever mode was asked for. Google also answers walking,
        // bicycling and transit.
        step.addProperty("travel_mode", "DRIVING");
        steps.add(step);
        return miles;
    }

    private static JsonObject distance(double miles) {
        JsonObject distance = new JsonObject();
        distance.addProperty("text", miles < 0.1 ? Math.round(miles * 5280) + " ft"
                : String.format(Locale.ROOT, miles < 100 ? "%.1f mi" : "%.0f mi", miles));
        distance.addProperty("value", Math.round(miles * METERS_PER_MILE));
        return distance;
    }

    private static JsonObject duration(double miles) {
        long seconds = Math.round(miles / ROUTE_MPH * 3600);
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        long hours = minutes / 60;
        minutes %= 60;
        String text = (hours > 0 ? hours + (hours == 1 ? " hour" : " hours") : "") + (hours > 0 && minutes > 0 ? " " : "")
                + (minutes > 0 ? minutes + (minutes == 1 ? " min" : " mins") : "");
        JsonObject duration = new JsonObject();
        duration.addProperty("text", text);
        duration.addProperty("value", seconds);
        return duration;
    }

    private static JsonObject location(double[] point) {
        JsonObject location = new JsonObject();
        location.addProperty("lat", point[0]);
        location.addProperty("lng", point[1]);
        return location;
    }

    /** The street address of a provider at the point, else the nearest place within 30 miles, else the point. */
    private String addressNear(double[] point) {
        for (JsonElement element : data.getAsJsonArray("providers")) {
            JsonObject p = element.getAsJsonObject();
            if (miles(point[0], point[1], p.get("lat").getAsDouble(), p.get("lng").getAsDouble()) < 0.05) {
                return text(p, "address") + ", " + text(p, "city") + ", " + text(p, "state") + " " + text(p, "zip") + ", USA";
            }
        }
        JsonObject nearest = null;
        double nearestMiles = 30;
        for (JsonElement element : data.getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            double miles = miles(point[0], point[1], place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
            if (miles < nearestMiles) {
                nearest = place;
                nearestMiles = miles;
            }
        }
        return nearest != null ? placeAddress(nearest) : String.format(Locale.ROOT, "%.5f,%.5f", point[0], point[1]);
    }

    /** "lat,lng" as a point, or null. */
    private static double[] point(String text) {
        String[] parts = text == null ? new String[0] : text.split(",");
        try {
            return parts.length == 2 ? new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Google's encoded polyline of the points (five decimals, deltas, 5-bit chunks plus 63). */
    private static String polyline(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lat = 0;
        long lng = 0;
        for (double[] point : points) {
            long pointLat = Math.round(point[0] * 1e5);
            long pointLng = Math.round(point[1] * 1e5);
            for (long delta : new long[] {pointLat - lat, pointLng - lng}) {
                long value = delta < 0 ? ~(delta << 1) : delta << 1;
                while (value >= 0x20) {
                    out.append((char) ((0x20 | (value & 0x1f)) + 63));
                    value >>= 5;
                }
                out.append((char) (value + 63));
            }
            lat = pointLat;
            lng = pointLng;
        }
        return out.toString();
    }

    private static double miles(double[] from, double[] to) {
        return miles(from[0], from[1], to[0], to[1]);
    }

    /** Great-circle miles between two points (haversine); the DWR service measures with it too. */
    static double miles(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_MILES * Math.asin(Math.sqrt(a));
    }

    /** The request's JSON object body, or null when it is not one. */
    private static JsonObject body(HttpExchange ex) throws IOException {
        try {
            JsonElement body = new Gson().fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonElement.class);
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** The last n segments of the request's path. */
    private static String[] lastSegments(HttpExchange ex, int n) {
        String[] segments = ex.getRequestURI().getPath().split("/", -1);
        String[] last = new String[n];
        for (int i = 0; i < n; i++) last[i] = segments[segments.length - n + i];
        return last;
    }

    /** A text value, trimmed, or "" for a missing or null one. */
    static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    static boolean flag(JsonObject object, String key) {
        return object.has(key) && object.get(key).getAsBoolean();
    }

    /** A list of texts (empty if missing). */
    private static List<String> strings(JsonObject object, String key) {
        List<String> list = new ArrayList<>();
        JsonElement value = object.get(key);
        if (value != null && value.isJsonArray()) value.getAsJsonArray().forEach(item -> list.add(item.getAsString()));
        return list;
    }

    private static boolean contains(String text, String part) {
        return text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    private static Reply bad(String text) {
        return new Reply(400, StandInServer.message(text));
    }
}
