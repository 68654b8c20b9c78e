// Stand-in for the app's remote server (its paths and keys are those the app requests), used by the start
// command and the tests. It computes every answer from data.json and serves images/ and app_images/,
// all kept beside it in stubs/server (or -Dstub.dir=...), on 127.0.0.1. The app reaches it through
// the JVM's HTTP proxy setting (http.proxyHost/http.proxyPort), so it dispatches by path only.
// Visitor records are appended to target/visitors.txt (or -Dstub.visitors=...).
package com.example.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    /** Rows per page of /android/index, /android/products and /android/articleList. */
    public static final int PAGE_SIZE = 10;
    /** Investment-field codes of the requests, by index. */
    static final String[] FIELDS = {"INFRASTRUCTURE", "FINANCIAL_MARKET", "BUSINESS", "REAL_ESTATE", "MEMORY_POOL"};
    /** Interest-method codes of the lists: index; anything else is "3" (at maturity). */
    static final String[] METHODS = {"QUARTERLY_PAYMENT", "HALF_YEAR_PAYMENT", "ANNUAL_PAYMENT"};
    /** Sale states in order; the screening's productState (its labels 停售, 预售, 在售) 0, 1, 2 = any later one, PRE_SALE, IN_SALE. */
    static final String[] STATES = {"PRE_SALE", "IN_SALE", "ESTABLISHED", "DURATION", "CLEARED", "FINAL_CLEAR"};

    private static final List<Map<String, String>> visitors = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private static volatile String versionName;

    private final JSONObject data;
    private final Path dir;
    private final HttpServer http;

    public StubServer() throws IOException {
        dir = Paths.get(System.getProperty("stub.dir", "stubs/server"));
        try {
            data = new JSONObject(new String(Files.readAllBytes(dir.resolve("data.json")), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("bad data.json", e);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
    }

    public static StubServer start() throws IOException {
        StubServer s = new StubServer();
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The visitor records received so far (name, phone, email, productId, productName, createTime). */
    public static List<Map<String, String>> visitors() {
        synchronized (visitors) {
            return new ArrayList<Map<String, String>>(visitors);
        }
    }

    /** The version /android/updateVersion offers; null goes back to the data file's newest one. */
    public static void setVersionName(String name) {
        versionName = name;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start();
        System.out.println("Stub server on 127.0.0.1:" + s.port()
                + " (use -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port() + ")");
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = params(latin1ToUtf8(ex.getRequestURI().getRawQuery()));
            if ("POST".equals(ex.getRequestMethod())) {
                q.putAll(params(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            }
            if (path.startsWith("/images/")) {
                file(ex, "images", path.substring("/images/".length()));
                return;
            }
            if (path.startsWith("/web/app_images/")) {
                file(ex, "app_images", path.substring("/web/app_images/".length()));
                return;
            }
            Object body;
            switch (path) {
                case "/android/index": body = index(q); break;
                case "/android/recom": body = recom(q); break;
                case "/android/products": body = products(q); break;
                case "/android/infoProductId": body = info(q); break;
                case "/android/companys": body = companys(); break;
                case "/android/productList": body = productList(q); break;
                case "/android/cp_detail": body = cpDetail(q); break;
                case "/android/articleList": body = articleList(q); break;
                case "/android/articleDetail": body = articleDetail(q); break;
                case "/visitorInfo/saveVisitorInfo": body = saveVisitor(q); break;
                case "/android/updateVersion": body = version(); break;
                default: send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return;
            }
            send(ex, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private void file(HttpExchange ex, String sub, String name) throws IOException {
        Path f = dir.resolve(sub).resolve(name).normalize();
        if (name.isEmpty() || !f.startsWith(dir.resolve(sub).normalize()) || !Files.isRegularFile(f)) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "image/png", Files.readAllBytes(f));
    }

    // ---- answers ----

    /** Homepage list (GET pageNo, initMoney) and keyword search (POST pageNo, searchName). */
    private JSONArray index(Map<String, String> q) throws JSONException {
        String money = q.getOrDefault("initMoney", "0");
        String text = q.get("searchName");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : list("products")) {
            if (text != null && !p.getString("name").contains(text)) continue;
            JSONObject tier = num(money) == 0 ? headline(p) : tierWith(p, "initMoney", money);
            if (tier == null) continue;
            JSONObject issuer = issuer(p);
            rows.add(obj("productId", p.getString("id"), "name", p.getString("name"),
                    "logoPath", issuer.getString("logoPath"), "timeLimit", tier.getString("timeLimit"),
                    "income", tier.getString("income"), "productRate", p.getString("productRate"),
                    "comprehensiveEvaluation", p.getString("comprehensiveEvaluation"),
                    "investmentField", p.getString("investmentField")));
        }
        return page(rows, q);
    }

    private JSONArray recom(Map<String, String> q) throws JSONException {
        JSONArray out = new JSONArray();
        String type = q.getOrDefault("recomType", "0");
        for (JSONObject r : list("recom")) {
            if (!r.getString("recomType").equals(type)) continue;
            JSONObject item = obj("thingId", r.getString("thingId"));
            if (type.equals("0")) item.put("investmentFiled", product(r.getString("thingId")).getString("investmentField"));
            out.put(item);
        }
        return out;
    }

    /** Sortable product tables: the tabs (investmentField, flag, pageNo) and the screening. */
    private JSONArray products(Map<String, String> q) throws JSONException {
        int field = (int) num(q.getOrDefault("investmentField", "-1"));
        int state = (int) num(q.getOrDefault("productState", "-1"));
        int category = (int) num(q.getOrDefault("productCategory", "-1"));
        int incomeFlag = (int) num(q.getOrDefault("incomeFlag", "-1"));
        int flag = (int) num(q.getOrDefault("flag", "0"));
        double[] above = {0, 8, 9, 12};
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : list("products")) {
            String f = p.getString("investmentField");
            if (field >= 0 && !f.equals(code(FIELDS, field))) continue;
            if (incomeFlag >= 0 && !f.equals(code(FIELDS, incomeFlag))) continue;
            if (state >= 0 && !saleState(p.getString("state"), state)) continue;
            if (category >= 1 && category <= 3 && !(num(headline(p).getString("income")) > above[category])) continue;
            rows.add(listRow(p));
        }
        // The all-products header and the screening send 2, 3, 4 for its own columns.
        boolean allHeader = field < 0 || q.containsKey("productState");
        String key = sortKey(Math.abs(flag), allHeader);
        if (key != null) {
            final boolean desc = flag < 0;
            final String k = key;
            Collections.sort(rows, (a, b) -> {
                String x = sortValue(a, k), y = sortValue(b, k);
                if (x == null || y == null) return x == null ? (y == null ? 0 : 1) : -1;
                int c = isNum(x) && isNum(y) ? Double.compare(num(x), num(y)) : x.compareTo(y);
                return desc ? -c : c;
            });
        }
        return page(rows, q);
    }

    private static String sortKey(int flag, boolean allHeader) {
        switch (flag) {
            case 1: return "income";
            case 2: return allHeader ? "timeLimit" : "netAsset";
            case 3: return allHeader ? "interestMethod" : "assetLiability";
            case 4: return allHeader ? "financName" : "scale";
            case 5: return "mortgageRate";
            case 6: return "externalEvaluate";
            case 7: return "gdp";
            case 8: return "generalIncome";
            case 9: return "governmentBudgetDeficit";
            case 10: return "governmentDebtRate";
            case 11: return "flowRatio";
            case 12: return "quickRatio";
            case 13: return "cashCoverRate";
            case 14: return "localHousePrice";
            default: return null;
        }
    }

    /** A row's value for sorting, or null for a placeholder (those sort last either way). */
    private static String sortValue(JSONObject row, String key) {
        String v = row.optString(key);
        switch (key) {
            case "netAsset": case "gdp": return v.equals("0") ? null : v;
            case "assetLiability": return v.equals("0") || v.equals("100") ? null : v;
            case "mortgageRate": return v.equals("0") || v.equals("500") ? null : v;
            case "governmentBudgetDeficit": case "governmentDebtRate": return v.isEmpty() || v.equals("1.0") || v.equals("null") ? null : v;
            case "flowRatio": case "quickRatio": return v.equals("0.0") ? null : v;
            default: return v.isEmpty() ? null : v;
        }
    }

    /** One row of the product tables; columns mirror the detail parts, with the tables' placeholders. */
    private JSONObject listRow(JSONObject p) throws JSONException {
        JSONObject tier = headline(p), fin = part(p, "financ"), mort = part(p, "actualMortgages");
        JSONObject infra = part(p, "productInfrastructureExtend"), realty = part(p, "productRealty");
        return obj("productId", p.getString("id"), "name", p.getString("name"),
                "income", tier.getString("income"), "timeLimit", tier.getString("timeLimit"),
                "investmentField", p.getString("investmentField"),
                "interestMethod", methodCode(p.getString("interestMethod")),
                "financName", or(fin, "name", ""), "netAsset", or(fin, "netAsset", "0"),
                "assetLiability", or(fin, "assetLiability", "100"), "scale", or(p, "scale", ""),
                "mortgageRate", or(mort, "mortgageRate", "0"),
                "externalEvaluate", issuer(p).getString("externalEvaluate"),
                "gdp", or(infra, "gdp", "0"), "generalIncome", or(infra, "generalIncome", ""),
                "governmentBudgetDeficit", or(infra, "governmentBudgetDeficit", ""),
                "governmentDebtRate", or(infra, "governmentDebtRate", ""),
                "cashCoverRate", or(realty, "cashCoverRate", ""), "localHousePrice", or(realty, "localHousePrice", ""),
                "flowRatio", or(fin, "turnoverRate", "0.0"), "quickRatio", or(fin, "quickRate", "0.0"));
    }

    /** Detail screens: every part, always, with the detail screens' placeholders. */
    private JSONObject info(Map<String, String> q) throws JSONException {
        JSONObject p = product(q.get("productId"));
        if (p == null) return new JSONObject();
        JSONObject fin = part(p, "financ"), mort = part(p, "actualMortgages"), pledge = part(p, "pledgeStock");
        JSONObject joint = part(p, "jointLiability"), infra = part(p, "productInfrastructureExtend");
        JSONObject realty = part(p, "productRealty"), issuer = issuer(p);
        JSONArray incomes = new JSONArray();
        JSONArray tiers = p.getJSONArray("incomeList");
        for (int i = 0; i < tiers.length(); i++) {
            JSONObject t = tiers.getJSONObject(i);
            incomes.put(obj("id", t.getString("id"), "initMoney", t.getString("initMoney"),
                    "timeLimit", t.getString("timeLimit"), "income", t.getString("income")));
        }
        // The infrastructure screen reads an undisclosed guarantor's net asset as "0", the others as "0.0".
        String noJointAsset = p.getString("investmentField").equals("INFRASTRUCTURE") ? "0" : "0.0";
        return obj("product", obj("name", p.getString("name"), "productRate", p.getString("productRate"),
                        "comprehensiveEvaluation", p.getString("comprehensiveEvaluation"),
                        "investmentField", p.getString("investmentField"), "scale", or(p, "scale", ""),
                        "interestMethod", p.getString("interestMethod"),
                        "financStrengthStar", p.getString("financStrengthStar"),
                        "creditEnhancingMeasuresStar", p.getString("creditEnhancingMeasuresStar"),
                        "localFinancStar", p.getString("localFinancStar"), "moneyInto", p.getString("moneyInto"),
                        "sourceOfRepayment", p.getString("sourceOfRepayment"),
                        "measuresToIncreaseTrust", p.getString("measuresToIncreaseTrust"),
                        "financAnalysis", p.getString("financAnalysis"), "state", p.getString("state")),
                "issuer", obj("logoPath", issuer.getString("logoPath"), "organizationName", issuer.getString("organizationName"),
                        "externalEvaluate", issuer.getString("externalEvaluate"), "shortName", issuer.getString("shortName"),
                        "netAsset", issuer.getString("netAsset"), "mapProductScale", issuer.getString("mapProductScale")),
                "incomeList", incomes,
                "productSellExtend", obj("scheduleDes", or(part(p, "productSellExtend"), "scheduleDes", "")),
                "financ", obj("name", or(fin, "name", ""), "netAsset", or(fin, "netAsset", "0"),
                        "assetLiability", or(fin, "assetLiability", "100"), "turnoverRate", or(fin, "turnoverRate", "0"),
                        "quickRate", or(fin, "quickRate", "0")),
                "actualMortgages", obj("name", or(mort, "name", ""), "description", or(mort, "description", ""),
                        "mortgageRate", or(mort, "mortgageRate", "0.0")),
                "pledgeStock", obj("name", or(pledge, "name", ""), "description", or(pledge, "description", ""),
                        "pledgeRate", or(pledge, "pledgeRate", "0.0")),
                "jointLiability", obj("name", or(joint, "name", ""), "description", or(joint, "description", ""),
                        "netAsset", or(joint, "netAsset", noJointAsset)),
                "productInfrastructureExtend", obj("province", or(infra, "province", ""), "city", or(infra, "city", ""),
                        "area", or(infra, "area", ""), "gdp", or(infra, "gdp", "0"),
                        "disableIncome", or(infra, "disableIncome", "0"),
                        "governmentDebtBalance", or(infra, "governmentDebtBalance", "0.0"),
                        "governmentDebtRate", or(infra, "governmentDebtRate", "0.0")),
                "productRealty", obj("cashCoverRate", or(realty, "cashCoverRate", ""),
                        "localHousePrice", or(realty, "localHousePrice", ""),
                        "projectEstimatedCost", or(realty, "projectEstimatedCost", "")));
    }

    private JSONArray companys() throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject i : list("issuers")) out.put(obj("id", i.getString("id"), "shortName", i.getString("shortName")));
        return out;
    }

    /** Contrast drawer: one row per product and income tier of an issuer; 0 = infrastructure, -1 = the rest. */
    private JSONArray productList(Map<String, String> q) throws JSONException {
        String issuerId = q.getOrDefault("issuerId", "");
        int field = (int) num(q.getOrDefault("investmentField", "-1"));
        JSONArray out = new JSONArray();
        for (JSONObject p : list("products")) {
            boolean infra = p.getString("investmentField").equals("INFRASTRUCTURE");
            if (!p.getString("issuerId").equals(issuerId) || (field == 0) != infra) continue;
            JSONArray tiers = p.getJSONArray("incomeList");
            for (int i = 0; i < tiers.length(); i++) {
                JSONObject t = tiers.getJSONObject(i);
                out.put(obj("productId", p.getString("id"), "timeLimit", t.getString("timeLimit"),
                        "incomeId", t.getString("id"), "name", p.getString("name"), "initMoney", t.getString("initMoney")));
            }
        }
        return out;
    }

    /** Comparison of two products, each at the chosen income tier. */
    private JSONObject cpDetail(Map<String, String> q) throws JSONException {
        JSONObject p1 = compared(q.get("productId"), q.get("incomeId"));
        JSONObject p2 = compared(q.get("productId2"), q.get("incomeId2"));
        return p1 == null || p2 == null ? new JSONObject() : obj("p1", p1, "p2", p2);
    }

    private JSONObject compared(String productId, String incomeId) throws JSONException {
        JSONObject p = product(productId);
        JSONObject t = p == null ? null : tierWith(p, "id", incomeId);
        if (t == null) return null;
        JSONObject fin = part(p, "financ"), issuer = issuer(p);
        return obj("product", obj("interestMethod", methodCode(p.getString("interestMethod")),
                        "category", p.getString("category"), "investmentField", p.getString("investmentField"),
                        "moneyInto", p.getString("moneyInto"), "productRate", p.getString("productRate"),
                        "dateIssue", p.getString("dateIssue"), "state", p.getString("state")),
                "inc", obj("income", t.getString("income"), "timeLimit", t.getString("timeLimit"), "initMoney", t.getString("initMoney")),
                "issuer", obj("shortName", issuer.getString("shortName"), "externalEvaluate", issuer.getString("externalEvaluate"),
                        "netAsset", or(issuer, "netAsset", "0.0"), "mapProductScale", issuer.getString("mapProductScale")),
                "financ", obj("name", or(fin, "name", ""), "financNature", or(fin, "financNature", ""),
                        "netAsset", or(fin, "netAsset", "0.0"), "assetLiability", or(fin, "assetLiability", "0.0"),
                        "liquidity", or(fin, "liquidity", "0.0"), "flowLiability", or(fin, "flowLiability", "0.0"),
                        "stock", or(fin, "stock", "0.0"), "turnoverRate", or(fin, "turnoverRate", "0.0"),
                        "quickRate", or(fin, "quickRate", "0.0")),
                "actualMortgages", obj("mortgageRate", or(part(p, "actualMortgages"), "mortgageRate", "0.0")),
                "pledgeStock", obj("pledgeRate", or(part(p, "pledgeStock"), "pledgeRate", "0.0")),
                "jointLiability", obj("netAsset", or(part(p, "jointLiability"), "netAsset", "0.0")),
                "productSellExtend", obj("scheduleDes", or(part(p, "productSellExtend"), "scheduleDes", "")));
    }

    /** Articles of one type, newest first. */
    private JSONArray articleList(Map<String, String> q) throws JSONException {
        String type = q.getOrDefault("type", "0");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : list("articles")) {
            if (!a.getString("type").equals(type)) continue;
            rows.add(obj("articleTitle", a.getString("articleTitle"), "articleKeyword", a.getString("articleKeyword"),
                    "date", a.getString("date"), "id", a.getString("id")));
        }
        Collections.sort(rows, (a, b) -> b.optString("date").compareTo(a.optString("date")));
        return page(rows, q);
    }

    private JSONObject articleDetail(Map<String, String> q) throws JSONException {
        for (JSONObject a : list("articles")) {
            if (a.getString("id").equals(q.get("id"))) return obj("articleContent", a.getString("articleContent"));
        }
        return new JSONObject();
    }

    private JSONObject saveVisitor(Map<String, String> q) throws JSONException, IOException {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Map<String, String> rec = new LinkedHashMap<>();
        for (String k : new String[] {"name", "phone", "email", "productId", "productName"}) rec.put(k, q.getOrDefault(k, ""));
        rec.put("createTime", time);
        visitors.add(rec);
        Path f = Paths.get(System.getProperty("stub.visitors", "target/visitors.txt"));
        if (f.getParent() != null) Files.createDirectories(f.getParent());
        Files.write(f, (String.join("\t", rec.values()) + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return obj("createTime", time);
    }

    private JSONObject version() throws JSONException {
        List<JSONObject> versions = list("versions");
        JSONObject newest = versions.get(versions.size() - 1);
        String name = versionName != null ? versionName : newest.getString("name");
        String path = newest.getString("path").replace(newest.getString("name"), name);
        for (JSONObject v : versions) if (v.getString("name").equals(name)) path = v.getString("path");
        return obj("name", name, "path", path);
    }

    // ---- look-ups ----

    private List<JSONObject> list(String key) throws JSONException {
        JSONArray a = data.getJSONArray(key);
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) out.add(a.getJSONObject(i));
        return out;
    }

    private JSONObject product(String id) throws JSONException {
        for (JSONObject p : list("products")) if (p.getString("id").equals(id)) return p;
        return null;
    }

    private JSONObject issuer(JSONObject p) throws JSONException {
        for (JSONObject i : list("issuers")) if (i.getString("id").equals(p.getString("issuerId"))) return i;
        throw new JSONException("no issuer " + p.getString("issuerId"));
    }

    /** The tier the lists report: the product's first (lowest amount). */
    private static JSONObject headline(JSONObject p) throws JSONException {
        return p.getJSONArray("incomeList").getJSONObject(0);
    }

    private static JSONObject tierWith(JSONObject p, String key, String value) throws JSONException {
        JSONArray tiers = p.getJSONArray("incomeList");
        for (int i = 0; i < tiers.length(); i++) {
            String v = tiers.getJSONObject(i).getString(key);
            if (v.equals(value) || (isNum(v) && isNum(value) && num(v) == num(value))) return tiers.getJSONObject(i);
        }
        return null;
    }

    private static JSONObject part(JSONObject p, String key) {
        JSONObject o = p.optJSONObject(key);
        return o == null ? new JSONObject() : o;
    }

    /** The value, or the caller's placeholder when the data leaves it out or empty (not disclosed). */
    private static String or(JSONObject o, String key, String placeholder) {
        String v = o.optString(key, "");
        return v.isEmpty() ? placeholder : v;
    }

    private static boolean saleState(String state, int wanted) {
        int i = java.util.Arrays.asList(STATES).indexOf(state);
        return wanted == 0 ? i >= 2 : i == wanted - 1;
    }

    private static String methodCode(String method) {
        int i = java.util.Arrays.asList(METHODS).indexOf(method);
        return String.valueOf(i < 0 ? 3 : i);
    }

    private static String code(String[] names, int i) {
        return i < names.length ? names[i] : "";
    }

    private static JSONArray page(List<JSONObject> rows, Map<String, String> q) {
        int page = Math.max(1, (int) num(q.getOrDefault("pageNo", "1")));
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) out.put(rows.get(i));
        return out;
    }

    private static JSONObject obj(Object... kv) throws JSONException {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static boolean isNum(String s) {
        try {
            Double.parseDouble(s.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** A number from request or data text; anything else counts as -1 (no filter). */
    private static double num(String s) {
        return s != null && isNum(s) ? Double.parseDouble(s.trim()) : -1;
    }

    // ---- request text ----

    /** The request line arrives as bytes read one per char; give raw UTF-8 (e.g. Chinese) back its text. */
    private static String latin1ToUtf8(String s) {
        if (s == null) return "";
        for (char c : s.toCharArray()) if (c > 0xff) return s;
        return new String(s.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    /** a=1&b=2, raw or URL-encoded: %XX and + are decoded, anything else is kept as it is. */
    static Map<String, String> params(String s) {
        Map<String, String> out = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return out;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            out.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return out;
    }

    private static String decode(String s) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) >= 0 && hex(s.charAt(i + 2)) >= 0) {
                b.write(hex(s.charAt(i + 1)) * 16 + hex(s.charAt(i + 2)));
                i += 3;
            } else if (c == '+') {
                b.write(' ');
                i++;
            } else {
                int j = i + 1;
                while (j < s.length() && s.charAt(j) != '%' && s.charAt(j) != '+') j++;
                byte[] run = s.substring(i, j).getBytes(StandardCharsets.UTF_8);
                b.write(run, 0, run.length);
                i = j;
            }
        }
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(char c) {
        return Character.digit(c, 16);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }
}
