/*
 * Stand-in (not the product's) for the older version's Find a Provider service, a DWR (Direct Web
 * Remoting) server that can't be had here. Its page (INDEX_URL, /GAMobileFAP/index.html) defines
 * the global dwr engine and the remote objects DentistSearchDwrDelegate and
 * VisionSearchDwrDelegate that fap/dwr/DWREngine calls in a hidden WebView; each call posts its
 * arguments to /GAMobileFAP/dwr/call/<object>.<method> as a JSON array, and the reply is the JSON
 * value handed to the caller's callback, in the shapes that the app's screens read. The data is
 * the provider stand-in's (stubs/server/data/providers.json): its dental providers, and the
 * vision providers, networks and services that only the older version asks for.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import static standin.ProviderService.text;

class DwrService {
    private static final String CALL = "/GAMobileFAP/dwr/call/";
    private static final String[] DAYS = {"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"};
    /** The search radius in miles when the page sends none. */
    private static final double DEFAULT_MILES = 25;

    private final Gson gson = new Gson();
    private final JsonObject data;
    /** The remote methods by "object.method"; each takes the call's arguments. */
    private final Map<String, Function<List<String>, JsonElement>> methods = new LinkedHashMap<>();

    DwrService(Path dataDir) throws IOException {
        data = gson.fromJson(Files.readString(dataDir.resolve("providers.json")), JsonObject.class);
        methods.put("DentistSearchDwrDelegate.getMasterData", args -> masterData());
        methods.put("DentistSearchDwrDelegate.getProviders", this::dentalProviders);
        methods.put("DentistSearchDwrDelegate.getProviderDetails", args -> dentalDetails(args.get(0)));
        methods.put("DentistSearchDwrDelegate.getLatLng", this::latLng);
        methods.put("VisionSearchDwrDelegate.getProviders", this::visionProviders);
        methods.put("VisionSearchDwrDelegate.getProviderDetails", args -> visionDetails(args.get(0), args.get(1)));
    }

    /** The reply under /GAMobileFAP/: the INDEX_URL page, or a call's JSON value. */
    StandInServer.Reply reply(HttpExchange ex) {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/GAMobileFAP/index.html")) {
            return new StandInServer.Reply(200, "text/html; charset=utf-8", page().getBytes(StandardCharsets.UTF_8));
        }
        Function<List<String>, JsonElement> method = path.startsWith(CALL) ? methods.get(path.substring(CALL.length())) : null;
        if (method == null) return new StandInServer.Reply(404, StandInServer.message("No such page or method: " + path));
        String[] args = gson.fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), String[].class);
        return new StandInServer.Reply(200, method.apply(List.of(args)));
    }

    /**
     * The INDEX_URL page: the engine posts a call and hands the parsed reply to the callback of the
     * options object that ends the arguments (DWREngine passes {async:false, callback}), or the
     * reply's text to its errorHandler (by default an alert) when the call fails.
     */
    private String page() {
        StringBuilder objects = new StringBuilder();
        Set<String> declared = new LinkedHashSet<>();
        for (String name : methods.keySet()) {
            String object = name.substring(0, name.indexOf('.'));
            if (declared.add(object)) objects.append("var ").append(object).append(" = {};\n");
            objects.append(name).append(" = function () { dwr.engine._execute('").append(name).append("', arguments); };\n");
        }
        return """
            <!DOCTYPE html>
            <html>
            <head>
            <title>Find a Provider services</title>
            <script>
            var dwr = { engine: {
                _path: '%s',
                _errorHandler: function (message) { alert(message); },
                _execute: function (name, args) {
                    var params = Array.prototype.slice.call(args);
                    var options = typeof params[params.length - 1] == 'object' ? params.pop() : {};
                    var request = new XMLHttpRequest();
                    request.open('POST', dwr.engine._path + name, options.async !== false);
                    request.setRequestHeader('Content-Type', 'application/json');
                    request.onreadystatechange = function () {
                        if (request.readyState != 4) return;
                        if (request.status == 200) {
                            if (options.callback) options.callback(JSON.parse(request.responseText));
                        } else {
                            (options.errorHandler || dwr.engine._errorHandler)(request.responseText);
                        }
                    };
                    request.send(JSON.stringify(params.map(String)));
                }
            } };
            %s</script>
            </head>
            <body></body>
            </html>
            """.formatted(CALL, objects);
    }

    /** The plans, languages, vision networks and vision services that the search pages offer. */
    private JsonObject masterData() {
        JsonArray dentalPlans = new JsonArray(), visionPlans = new JsonArray(), languages = new JsonArray(),
                networks = new JsonArray(), services = new JsonArray();
        for (String plan : plans(data.getAsJsonArray("networks"))) dentalPlans.add(object("planName", plan));
        for (String plan : plans(data.getAsJsonArray("visionNetworks"))) visionPlans.add(object("planName", plan));
        for (String code : data.getAsJsonObject("languages").keySet()) languages.add(object("languageId", code, "languageName", language(code)));
        for (JsonElement n : data.getAsJsonArray("visionNetworks")) {
            networks.add(object("networkName", text(n.getAsJsonObject(), "name"), "networkNameCode", text(n.getAsJsonObject(), "code")));
        }
        for (Map.Entry<String, JsonElement> service : data.getAsJsonObject("visionServices").entrySet()) {
            services.add(object("serviceId", service.getKey(), "serviceProvided", service.getValue().getAsString()));
        }
        JsonObject master = new JsonObject();
        master.add("dentalPlanList", dentalPlans);
        master.add("languageList", languages);
        master.add("visionPlanList", visionPlans);
        master.add("visionNetworkList", networks);
        master.add("visionServicesList", services);
        return master;
    }

    /**
     * Dentists: lat, lng, distance, state, first name, last name, network code, plan, dentist
     * type, practice id, specialty, gender, language id, office status, how many.
     */
    private JsonObject dentalProviders(List<String> args) {
        List<JsonObject> found = search("dental", args.get(0), args.get(1), args.get(2), args.get(3), args.get(4), args.get(5), args.get(11), args.get(12));
        found.removeIf(p -> !has(p, "networks", args.get(6)) || !inPlan(p, "networks", args.get(7))
                || !has(p, "specialties", args.get(8)) || !has(p, "specialties", args.get(10))
                || !(args.get(9).isEmpty() || args.get(9).equals(text(p, "practiceId")))
                || !(args.get(13).isEmpty() || p.get("acceptingNew").getAsBoolean() == isOpen(args.get(13))));
        JsonArray list = new JsonArray();
        for (JsonObject p : limit(found, args.get(14))) list.add(dentist(p, args.get(7), distance(p, args.get(0), args.get(1))));
        return results(list);
    }

    /** One dentist by "id~plan" (the plan part may name no plan, as in "id~Select"). */
    private JsonElement dentalDetails(String idAndPlan) {
        String[] parts = idAndPlan.split("~", 2);
        JsonObject p = provider("dental", "id", parts[0]);
        return p == null ? new JsonArray() : dentist(p, parts.length > 1 ? parts[1] : "", "");
    }

    /**
     * Vision providers: lat, lng, distance, state, first name, last name, gender, language id,
     * service id, network code, plan, how many.
     */
    private JsonObject visionProviders(List<String> args) {
        List<JsonObject> found = search("vision", args.get(0), args.get(1), args.get(2), args.get(3), args.get(4), args.get(5), args.get(6), args.get(7));
        found.removeIf(p -> !has(p, "services", args.get(8)) || !has(p, "networks", args.get(9)) || !inPlan(p, "visionNetworks", args.get(10)));
        JsonArray list = new JsonArray();
        for (JsonObject p : limit(found, args.get(11))) list.add(visionProvider(p, distance(p, args.get(0), args.get(1))));
        return results(list);
    }

    /** One vision provider by its id or, failing that, its provider number. */
    private JsonElement visionDetails(String id, String plan) {
        JsonObject p = provider("vision", "id", id);
        if (p == null) p = provider("vision", "npi", id);
        if (p == null || !inPlan(p, "visionNetworks", plan)) return new JsonArray();
        JsonObject details = visionProvider(p, "");
        JsonArray languages = p.getAsJsonArray("languages");
        for (int i = 0; i < 6; i++) details.addProperty("docLanguage" + (i + 1), i < languages.size() ? language(languages.get(i).getAsString()) : "");
        return details;
    }

    /**
     * The point of an address: a provider's own, else its ZIP code's, else its city's; the reply
     * repeats the arguments (ZIP, address, city, state) and adds lat and lng, or is empty.
     */
    private JsonArray latLng(List<String> args) {
        JsonObject point = find("providers", p -> text(p, "zip").equals(args.get(0)) && text(p, "address").equalsIgnoreCase(args.get(1)));
        if (point == null) point = find("places", p -> text(p, "zip").equals(args.get(0)));
        if (point == null) point = find("places", p -> text(p, "city").equalsIgnoreCase(args.get(2)) && text(p, "state").equalsIgnoreCase(args.get(3)));
        JsonArray reply = new JsonArray();
        if (point == null) return reply;
        for (String arg : args) reply.add(arg);
        reply.add(text(point, "lat"));
        reply.add(text(point, "lng"));
        return reply;
    }

    /**
     * The people of one coverage near a point (within the distance, nearest first), else in a
     * state, else anywhere when a name is given; none without a place or a name. Names match at
     * their start, gender and language exactly; an empty criterion matches all.
     */
    private List<JsonObject> search(String coverage, String lat, String lng, String miles, String state,
            String firstName, String lastName, String gender, String language) {
        List<JsonObject> found = new ArrayList<>();
        boolean near = !lat.isEmpty() && !lng.isEmpty();
        if (!near && state.isEmpty() && firstName.isEmpty() && lastName.isEmpty()) return found;
        double radius = miles.isEmpty() ? DEFAULT_MILES : Double.parseDouble(miles);
        for (JsonElement e : data.getAsJsonArray("providers")) {
            JsonObject p = e.getAsJsonObject();
            if (coverage.equals(text(p, "coverage")) && p.has("lastName")
                    && (near ? miles(p, lat, lng) <= radius : state.isEmpty() || state.equalsIgnoreCase(text(p, "state")))
                    && startsWith(text(p, "firstName"), firstName) && startsWith(text(p, "lastName"), lastName)
                    && (gender.isEmpty() || gender.equalsIgnoreCase(text(p, "gender"))) && has(p, "languages", language)) {
                found.add(p);
            }
        }
        if (near) found.sort(Comparator.comparingDouble(p -> miles(p, lat, lng)));
        return found;
    }

    /** A dentist as the list and details read it; the network is the first one that has the plan. */
    private JsonObject dentist(JsonObject p, String plan, String distance) {
        JsonObject d = person(p, distance);
        d.addProperty("denMastId", text(p, "id"));
        d.addProperty("practiceId", text(p, "practiceId"));
        d.addProperty("suiteNumber", text(p, "suite"));
        d.addProperty("handicapAccessCode", yesNo(p, "accessible"));
        d.addProperty("creditCardCode", yesNo(p, "creditCards"));
        d.addProperty("officeStatus", p.get("acceptingNew").getAsBoolean() ? "OPN" : "CLS");
        String specialty = p.getAsJsonArray("specialties").get(0).getAsString();
        d.add("dentalSpeciality", object("dentalSpecialtyName", specialty, "specialtyId", specialty));
        JsonArray codes = p.getAsJsonArray("networks");
        JsonObject n = network("networks", codes.get(0).getAsString());
        for (JsonElement code : codes) {
            JsonObject candidate = network("networks", code.getAsString());
            if (candidate.getAsJsonArray("plans").contains(primitive(plan))) {
                n = candidate;
                break;
            }
        }
        JsonObject network = object("networkName", text(n, "name"), "networkNameCode", text(n, "code"));
        boolean inPlan = n.getAsJsonArray("plans").contains(primitive(plan));
        network.add("planType", object("planName", inPlan ? plan : n.getAsJsonArray("plans").get(0).getAsString()));
        d.add("network", network);
        for (String day : DAYS) d.addProperty(day + "Hours", hours(p, day));
        return d;
    }

    /** A vision provider as the list and details read it. */
    private JsonObject visionProvider(JsonObject p, String distance) {
        JsonObject v = person(p, distance);
        v.addProperty("vspMastId", text(p, "id"));
        v.addProperty("providerNumber", text(p, "npi"));
        v.addProperty("addressLine2", text(p, "suite"));
        v.addProperty("hanicapAccessCode", yesNo(p, "accessible"));
        for (String day : DAYS) v.addProperty("docHrs" + Character.toUpperCase(day.charAt(0)) + day.substring(1, 3), hours(p, day));
        return v;
    }

    /** What dentists and vision providers share. */
    private JsonObject person(JsonObject p, String distance) {
        JsonObject o = new JsonObject();
        for (String name : new String[] {"firstName", "middleName", "lastName", "gender"}) o.addProperty(name, text(p, name));
        o.addProperty("practiceName", text(p, "officeName"));
        o.addProperty("degreeCode", text(p, "degree"));
        o.addProperty("phoneNumber", text(p, "phone"));
        o.addProperty("addressLine1", text(p, "address"));
        o.addProperty("city", text(p, "city"));
        o.addProperty("zipCode", text(p, "zip"));
        o.add("state", object("stateCode", text(p, "state")));
        o.addProperty("distance", distance);
        JsonArray languages = new JsonArray();
        for (JsonElement code : p.getAsJsonArray("languages")) languages.add(object("languageId", code.getAsString(), "languageName", language(code.getAsString())));
        o.add("language", languages);
        return o;
    }

    private static JsonObject results(JsonArray list) {
        JsonObject reply = new JsonObject();
        reply.addProperty("providerRecordCount", list.size());
        reply.add("providerList", list);
        return reply;
    }

    /** The first item of a list of the data that passes the test, or null. */
    private JsonObject find(String list, Predicate<JsonObject> test) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (test.test(e.getAsJsonObject())) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject provider(String coverage, String field, String value) {
        return find("providers", p -> coverage.equals(text(p, "coverage")) && text(p, field).equals(value));
    }

    private JsonObject network(String networks, String code) {
        return find(networks, n -> text(n, "code").equals(code));
    }

    private String language(String code) {
        return data.getAsJsonObject("languages").get(code).getAsString();
    }

    /** The plans of the networks, each once, in order. */
    private static Set<String> plans(JsonArray networks) {
        Set<String> plans = new LinkedHashSet<>();
        for (JsonElement n : networks) {
            for (JsonElement plan : n.getAsJsonObject().getAsJsonArray("plans")) plans.add(plan.getAsString());
        }
        return plans;
    }

    /** True when the plan is empty or one of the provider's networks (of the given list) has it. */
    private boolean inPlan(JsonObject p, String networkList, String plan) {
        if (plan.isEmpty()) return true;
        for (JsonElement code : p.getAsJsonArray("networks")) {
            if (network(networkList, code.getAsString()).getAsJsonArray("plans").contains(primitive(plan))) return true;
        }
        return false;
    }

    /** Distance in miles, as text, or "" when the search gave no point. */
    private static String distance(JsonObject p, String lat, String lng) {
        return lat.isEmpty() || lng.isEmpty() ? "" : String.valueOf(miles(p, lat, lng));
    }

    /** Great-circle distance in miles from the point to the provider. */
    private static double miles(JsonObject p, String lat, String lng) {
        return ProviderService.miles(Double.parseDouble(lat), Double.parseDouble(lng), p.get("lat").getAsDouble(), p.get("lng").getAsDouble());
    }

    private static List<JsonObject> limit(List<JsonObject> found, String count) {
        return count.isEmpty() ? found : found.subList(0, Math.min(found.size(), Integer.parseInt(count)));
    }

    /** True when the value is empty or in the provider's list of that name. */
    private static boolean has(JsonObject p, String list, String value) {
        return value.isEmpty() || p.has(list) && p.getAsJsonArray(list).contains(primitive(value));
    }

    private static boolean isOpen(String officeStatus) {
        return officeStatus.equals("OPN") || officeStatus.equals("OPR");
    }

    private static boolean startsWith(String name, String prefix) {
        return name.toLowerCase(Locale.ROOT).startsWith(prefix.toLowerCase(Locale.ROOT));
    }

    private static String hours(JsonObject p, String day) {
        return p.has("hours") ? text(p.getAsJsonObject("hours"), day) : "";
    }

    private static String yesNo(JsonObject p, String flag) {
        return ProviderService.flag(p, flag) ? "Yes" : "No";
    }

    private static JsonElement primitive(String value) {
        return new JsonPrimitive(value);
    }

    /** An object of the given names and values, in turn. */
    private static JsonObject object(String... namesAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < namesAndValues.length; i += 2) o.addProperty(namesAndValues[i], namesAndValues[i + 1]);
        return o;
    }
}
