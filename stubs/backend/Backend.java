// Back-end replacement: one JDK-only program serving the app's five back ends on 127.0.0.1 (README).
// Run: java stubs/backend/Backend.java [port]   (default 18080)
// Paths: /core/... football data (core_server_url), /app/... app API and /app/auth/... sign-in
// (server_url_predictions), /ads (ads_setting), /news/ and /news/article?id= (haber_*), /img/... generated
// pictures, SignalR hub /core/notification (LongPolling only; /notification too).
// Test hooks:
//   POST /test/event {"fixtureId":N,"type":"Goal|Card|subst|Var|1H|HT|2H|FT","team":"home|away","minute":M,
//        "detail":"Normal Goal|Penalty|Own Goal|Yellow Card|Red Card|Goal Disallowed..","playerId":P,"assistId":A,"all":false}
//     changes the match, settles coupons, sends "Genel" to hub connections whose user follows the match (every
//     connection with "all":true) and answers {code,fixture,pushes:[{to,data}],hubSent}; pushes are the FCM data
//     messages the real server would send (match and coupon), for a test to play.
//   GET /test/code?email=E  -> the last e-mail code issued (also printed in the log).
//   GET /test/counters      -> the ad counters the app has posted (ads/counter/v1).
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public class Backend {
    static final ZoneId UTC = ZoneOffset.UTC;
    static final Object LOCK = new Object();
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
    static final DateTimeFormatter ISO_MS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(UTC);
    static final DateTimeFormatter PLAIN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(UTC);
    static final Set<String> LIVE = Set.of("1H", "HT", "2H", "ET", "BT", "P"), DONE = Set.of("FT", "AET", "PEN");
    static String base;
    static Instant now;
    static LocalDate today;
    static int S;
    static final Random RND = new Random();
    static final List<League> leagues = new ArrayList<>();
    static final List<Player> players = new ArrayList<>();
    static final Map<Integer, Team> teams = new LinkedHashMap<>();
    static final Map<Integer, Fx> fixtures = new LinkedHashMap<>();
    static final Map<String, User> users = new LinkedHashMap<>();
    static final Map<String, Coupon> coupons = new LinkedHashMap<>();
    static final Map<Integer, Map<String, String>> votes = new HashMap<>();
    static final Map<Integer, List<Object>> comments = new HashMap<>();
    static final Map<String, Set<Integer>> subs = new HashMap<>();
    static final Map<String, String[]> codes = new HashMap<>();
    static final Map<String, byte[]> uploads = new HashMap<>();
    static final List<Object> feedback = new ArrayList<>(), counters = new ArrayList<>();
    static final Set<String> tokens = new LinkedHashSet<>();
    // Both formats on, with the app's own fallback clicks. The banner order tries the networks, then the campaign
    // banner (10, whose bannerData main() adds once the address is known); LevelPlay (4) comes last, as offline
    // its banner never calls back.
    static final Map<String, Object> ads = o("fullScreenActive", true, "bannerActive", true, "fullScreenPassiveDays", 0,
            "bannerPassiveDays", 0, "clickFirstShow", 1, "clickRepeatingShow", 10, "introActive", false,
            "fullScreenOrder", l(1, 3, 4, 2), "bannerOrder", l(1, 2, 5, 10, 4));
    static final int[] BOOKIES = {1, 6, 8, 11, 16};
    static final String[] BOOKIE_NAMES = {"Northbet", "Goalline", "Harbor Bet", "OneX Odds", "Unionbet"};

    static final String[][] LEAGUES = {{"78", "Bundesliga", "Germany", "DE"}, {"39", "Premier League", "England", "GB"},
            {"203", "Super Lig", "Turkey", "TR"}, {"88", "Eredivisie", "Netherlands", "NL"}};
    static final String[][] TEAMS = {
            {"FC Rheinstadt|Rheinstadt", "Borussia Kesselberg|Kesselberg", "Hafenburg SV|Hafenburg", "Eichenfeld 04|Eichenfeld", "Waldau 1899|Waldau", "VfB Steinbach|Steinbach"},
            {"Ashford Rovers|Ashford", "Kingsbridge United|Kingsbridge", "Marlow Town|Marlow", "Northgate City|Northgate", "Redcliffe Athletic|Redcliffe", "Westbury FC|Westbury"},
            {"Sahilkoy Spor|Sahilkoy", "Yesiltepe SK|Yesiltepe", "Anadolu Genclik|Kaleli", "Ege Yildizlari|Ege Koy", "Toros FK|Toroslu", "Kizilirmak Spor|Irmakli"},
            {"Vlietstad|Vlietstad", "SC Duinwijk|Duinwijk", "Polderburg|Polderburg", "FC Kanaalzee|Kanaalzee", "Heidemond|Heidemond", "Rijnhaven '08|Rijnhaven"}};
    static final String[][] FIRST = {
            {"Lukas", "Jonas", "Felix", "Leon", "Niklas", "Tim", "Jan", "Max", "Paul", "Moritz"},
            {"Jack", "Harry", "Oliver", "George", "Charlie", "James", "Alfie", "Tom", "Callum", "Ryan"},
            {"Emre", "Burak", "Cem", "Mert", "Kerem", "Onur", "Arda", "Yusuf", "Baris", "Hakan"},
            {"Daan", "Sem", "Lars", "Thijs", "Bram", "Ruben", "Stijn", "Joost", "Milan", "Niels"}};
    static final String[][] LAST = {
            {"Becker", "Hartmann", "Krause", "Vogel", "Brandt", "Lorenz", "Seidel", "Engel", "Winter", "Kuhn", "Roth", "Franke"},
            {"Walker", "Hughes", "Turner", "Cooper", "Ward", "Morris", "Bennett", "Price", "Marsh", "Holt", "Pike", "Reeve"},
            {"Aydin", "Yalcin", "Kaya", "Demir", "Celik", "Sahin", "Arslan", "Kurt", "Ozturk", "Dogan", "Polat", "Erdem"},
            {"de Vries", "Bakker", "Visser", "Smit", "Meijer", "Mulder", "de Boer", "Bos", "Vos", "Peters", "Hendriks", "Dekker"}};
    static final String[] REFS = {"M. Keller", "A. Dawson", "C. Yilmaz", "P. Jansen", "R. Novak", "L. Moreau", "S. Brandt", "D. Okafor"};
    static final String[] INJURIES = {"Hamstring Injury", "Knee Injury", "Ankle Injury", "Muscle Injury", "Groin Strain", "Calf Injury"};
    static final int[] NUMBERS = {1, 23, 2, 3, 4, 5, 15, 6, 8, 10, 14, 16, 7, 9, 11, 19};
    static final Map<String, String[]> FLAGS = Map.of("DE", new String[]{"#000000", "#dd0000", "#ffce00"},
            "GB", new String[]{"#ffffff", "#ce1124", "#ffffff"}, "TR", new String[]{"#e30a17", "#ffffff", "#e30a17"},
            "NL", new String[]{"#ae1c28", "#ffffff", "#21468b"});

    public static void main(String[] a) throws Exception {
        System.setProperty("java.awt.headless", "true");
        int port = a.length > 0 ? Integer.parseInt(a[0]) : 18080;
        base = "http://127.0.0.1:" + port;
        build();
        Map<String, Object> campaign = o("campaignName", "Matchday Cup", "targetUrl", base + "/campaign", "cacheImages", true,
                "countPerPage", 3, "imageUrl", l(base + "/img/campaign/1.gif", base + "/img/campaign/2.gif"));
        ads.put("bannerData", o("mainPage", campaign, "subPage", campaign));
        HttpServer srv = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 64);
        srv.createContext("/", Backend::handle);
        srv.setExecutor(Executors.newCachedThreadPool());
        srv.start();
        System.out.println("backend listening on " + base + "/");
    }

    // ---------- HTTP ----------
    static class Resp {
        final int code; final String type; final byte[] body;
        Resp(int code, String type, byte[] body) { this.code = code; this.type = type; this.body = body; }
    }

    static Resp json(int code, Object o) { return new Resp(code, "application/json; charset=utf-8", Json.write(o).getBytes(StandardCharsets.UTF_8)); }
    static Resp text(int code, String s) { return new Resp(code, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8)); }

    static void handle(HttpExchange x) {
        String path = x.getRequestURI().getRawPath(), rq = x.getRequestURI().getRawQuery(), meth = x.getRequestMethod();
        Resp r;
        try {
            byte[] body = x.getRequestBody().readAllBytes();
            String p = path.toLowerCase(Locale.ROOT).replaceAll("/+$", "");
            Map<String, String> q = query(rq);
            if (p.endsWith("/notification") || p.endsWith("/notification/negotiate")) r = Hub.handle(meth, p, q, body);
            else synchronized (LOCK) { r = route(p, q, body, x.getRequestHeaders().getFirst("Content-Type")); }
        } catch (Exception e) {
            e.printStackTrace();
            r = json(500, o("code", 500, "message", String.valueOf(e)));
        }
        System.out.println(meth + " " + path + (rq == null ? "" : "?" + rq) + " " + r.code);
        try (OutputStream os = x.getResponseBody()) {
            x.getResponseHeaders().set("Content-Type", r.type);
            x.sendResponseHeaders(r.code, r.body.length == 0 ? -1 : r.body.length);
            if (r.body.length > 0) os.write(r.body);
        } catch (Exception e) {
            System.out.println("write failed: " + e);
        }
    }

    static Map<String, String> query(String rq) {
        Map<String, String> m = new HashMap<>();
        if (rq != null) for (String kv : rq.split("&")) {
            int i = kv.indexOf('=');
            m.putIfAbsent(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
        return m;
    }

    static String dec(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (Exception e) { return s; }
    }

    static Resp route(String p, Map<String, String> q, byte[] raw, String ctype) {
        if (p.contains("/img/")) return img(p.substring(p.indexOf("/img/") + 5));
        String txt = new String(raw, StandardCharsets.UTF_8).trim();
        Map<String, Object> b = txt.startsWith("{") ? m(Json.parse(txt)) : new LinkedHashMap<>();
        if (p.equals("/core/fixture/haberler")) return json(200, news(q.get("sayfa")));
        if (p.startsWith("/core/fixture/")) {
            Object r = core(p.substring(14), q);
            return r == null ? json(404, o("errors", l("unknown endpoint " + p), "response", l())) : json(200, api(p, q, r));
        }
        if (p.equals("/core/odds/bookmakers")) {
            List<Object> r = new ArrayList<>();
            for (int i = 0; i < BOOKIES.length; i++) r.add(o("id", BOOKIES[i], "name", BOOKIE_NAMES[i]));
            return json(200, api(p, q, r));
        }
        if (p.equals("/core/genel/ilkidkayitsha")) {
            tokens.add(q.getOrDefault("userid", ""));
            return json(200, o("code", 0, "message", "registered", "count", tokens.size()));
        }
        if (p.startsWith("/app/auth/")) return auth(p.substring(10), m(b.get("data")));
        if (p.startsWith("/app/")) {
            Object r = app(p.substring(5), q, b, raw, ctype);
            return r == null ? json(404, err("unknown endpoint " + p)) : json(200, r);
        }
        if (p.equals("/ads")) return json(200, o("code", 0, "data", ads));
        if (p.equals("/campaign")) return text(200, "Matchday Cup");
        if (p.equals("/news")) return json(200, news(q.get("sayfa") != null ? q.get("sayfa") : q.get("page")));
        if (p.equals("/news/article")) {
            Fx f = fx(q.get("id"));
            return f == null || !f.done() ? json(404, err("no such article")) : json(200, o("code", 0, "data", article(f, true)));
        }
        if (p.equals("/test/event")) return json(200, testEvent(b));
        if (p.equals("/test/counters")) return json(200, counters);
        if (p.equals("/test/code")) {
            String[] c = codes.get(String.valueOf(q.get("email")).toLowerCase(Locale.ROOT));
            return c == null ? json(404, err("no code for this e-mail")) : json(200, o("code", c[0], "trackingCode", c[1]));
        }
        return json(404, err("unknown endpoint " + p));
    }

    static Map<String, Object> api(String p, Map<String, String> q, Object r) {
        return o("get", p.substring(p.lastIndexOf('/') + 1), "parameters", q, "errors", l(),
                "results", r instanceof List ? ((List<?>) r).size() : 1, "response", r);
    }

    // ---------- football data (core_server_url) ----------
    static Object core(String ep, Map<String, String> q) {
        ZoneId z = zone(q.get("timezone"));
        Integer season = q.containsKey("season") && !q.get("season").isEmpty() ? n(q.get("season")) : null;
        League lg = league(q.containsKey("league") ? q.get("league") : q.get("id"));
        switch (ep) {
            case "fixtures": {
                LocalDate d = date(q.get("date"), today);
                Set<String> ls = q.containsKey("leagues") ? Set.of(q.get("leagues").split("-")) : null;
                String cc = q.get("country_id");
                return fxList(f -> day(f, z).equals(d) && (ls == null || ls.contains("" + f.lg.id)) && (season == null || f.season == season)
                        && (cc == null || cc.isEmpty() || cc.equalsIgnoreCase(f.lg.code)), z);
            }
            case "live": {
                String lv = q.getOrDefault("live", "all");
                return fxList(f -> f.live() && (lv.equals("all") || Arrays.asList(lv.split("-")).contains("" + f.lg.id)), z);
            }
            case "leagues": return leagues.stream().map(Backend::leagueInfo).collect(Collectors.toList());
            case "countries": return leagues.stream().map(x -> o("name", x.country, "code", x.code, "flag", flag(x))).collect(Collectors.toList());
            case "currentleague": return lg == null ? l() : l(leagueInfo(lg));
            case "playerseason": return l(S - 2, S - 1, S);
            case "standinglong": case "standingshort":
                if (lg == null) return l();
                return l(o("league", o("id", lg.id, "name", lg.name, "country", lg.country, "logo", logo(lg), "flag", flag(lg),
                        "season", season == null ? S : season, "standings", l(table(lg, season == null ? S : season)))));
            case "lagueresults": case "laguefixrures": {
                boolean res = ep.equals("lagueresults");
                LocalDate from = date(q.get("from"), today.minusYears(20)), to = date(q.get("to"), today.plusYears(20));
                return fxList(f -> f.lg == lg && (season == null || f.season == season) && f.done() == res && in(day(f, z), from, to), z);
            }
            case "teamresults": case "teamfixtures": {
                boolean res = ep.equals("teamresults");
                Team t = teams.get(n(q.get("team")));
                LocalDate from = date(q.get("from"), today.minusYears(20)), to = date(q.get("to"), today.plusYears(20));
                return fxList(f -> f.has(t) && (season == null || f.season == season) && f.done() == res && in(day(f, z), from, to), z);
            }
            case "topscores": return lg == null ? l() : topScores(lg, season == null ? S : season);
            case "matchdetaillong": case "matchdetailshort": {
                Fx f = fx(q.get("id"));
                return f == null ? l() : l(detail(f, z));
            }
            case "teamstatistik": {
                Team t = teams.get(n(q.get("team")));
                return t == null ? o() : teamStats(t, lg == null ? t.lg : lg, season == null ? S : season);
            }
            case "h2hlong": case "h2hshort": {
                String[] ids = String.valueOf(q.get("id")).split("-");
                Team a = teams.get(n(ids[0])), b = ids.length > 1 ? teams.get(n(ids[1])) : null;
                return fxList(f -> a != null && b != null && f.has(a) && f.has(b), z);
            }
            case "playersteam": {
                Team t = teams.get(n(q.get("team")));
                int s = season == null ? S : season;
                List<Object> r = new ArrayList<>();
                if (t != null) for (Player p : players) if (teamAt(p, ref(s)) == t) r.add(o("player", pinfo(p), "statistics", l(pstat(p, t, s))));
                return r;
            }
            case "odds": {
                Fx f = fx(q.get("fixture"));
                if (f == null) return l();
                List<Object> bk = new ArrayList<>();
                for (int i = 0; i < BOOKIES.length; i++) bk.add(o("id", BOOKIES[i], "name", BOOKIE_NAMES[i], "bets", bets(f, BOOKIES[i])));
                return l(o("league", o("id", f.lg.id, "name", f.lg.name, "country", f.lg.country, "logo", logo(f.lg), "flag", flag(f.lg), "season", f.season),
                        "fixture", o("id", f.id, "timezone", "UTC", "date", fmt(f.ko, UTC), "timestamp", f.ko.getEpochSecond()),
                        "update", fmt(now, UTC), "bookmakers", bk));
            }
            case "get/withnocache": {
                Set<String> ids = Set.of(String.valueOf(q.get("ids")).split("-"));
                return fxList(f -> ids.contains("" + f.id), z);
            }
            case "teamsinfo": {
                Team t = teams.get(n(q.get("id")));
                return t == null ? l() : l(o("team", o("id", t.id, "name", t.name, "code", t.name.substring(0, 3).toUpperCase(Locale.ROOT),
                        "country", t.lg.country, "founded", t.founded, "national", false, "logo", logo(t)),
                        "venue", o("id", t.id, "name", t.venue, "address", "1 " + t.city + " Road", "city", t.city,
                                "capacity", t.capacity, "surface", "grass", "image", base + "/img/venue/" + t.id + ".png")));
            }
            case "teamstransfer": {
                Team t = teams.get(n(q.get("team")));
                List<Object> r = new ArrayList<>();
                for (Player p : players) if (p.from != null && (p.team == t || p.from == t)) r.add(transfer(p));
                return r;
            }
            case "playertransfer": {
                Player p = player(q.get("player"));
                return p == null ? l() : l(transfer(p));
            }
            case "teaminjuries": {
                Team t = teams.get(n(q.get("team")));
                List<Object> r = new ArrayList<>();
                if (t != null) for (Player p : t.squad) r.addAll(injuries(p, season));
                return r;
            }
            case "playerinjuries": {
                Player p = player(q.get("player"));
                return p == null ? l() : injuries(p, season);
            }
            case "playertrophies": {
                Player p = player(q.get("player"));
                List<Object> r = new ArrayList<>();
                if (p != null) for (int s = S - 1; s >= S - 2; s--) {
                    Team t = teamAt(p, ref(s));
                    List<Map<String, Object>> tb = table(t.lg, s);
                    for (int i = 0; i < 2; i++)
                        if (n(m(tb.get(i).get("team")).get("id")) == t.id)
                            r.add(o("league", t.lg.name, "country", t.lg.country, "season", s + "/" + (s + 1), "place", i == 0 ? "Winner" : "2nd Place"));
                }
                return r;
            }
            case "playerstatistik": {
                Player p = player(q.get("id"));
                int s = season == null ? S : season;
                return p == null ? l() : l(o("player", pinfo(p), "statistics", l(pstat(p, teamAt(p, ref(s)), s))));
            }
        }
        return null;
    }

    static List<Object> fxList(Predicate<Fx> f, ZoneId z) {
        return fixtures.values().stream().filter(f).sorted(Comparator.comparing((Fx x) -> x.ko).thenComparing(x -> x.id))
                .map(x -> (Object) fx(x, z)).collect(Collectors.toList());
    }

    static Map<String, Object> leagueInfo(League x) {
        List<Object> ss = new ArrayList<>();
        for (int s = S; s >= S - 2; s--) ss.add(o("year", s, "start", s + "-08-01", "end", (s + 1) + "-05-31", "current", s == S));
        return o("league", o("id", x.id, "name", x.name, "type", "League", "logo", logo(x)),
                "country", o("name", x.country, "code", x.code, "flag", flag(x)), "seasons", ss);
    }

    static Map<String, Object> fx(Fx f, ZoneId z) {
        Integer gh = f.started() ? f.goals(f.home) : null, ga = f.started() ? f.goals(f.away) : null;
        Object hw = f.done() ? (Object) (gh > ga ? Boolean.TRUE : gh < ga ? Boolean.FALSE : null) : null;
        Object aw = f.done() ? (Object) (ga > gh ? Boolean.TRUE : ga < gh ? Boolean.FALSE : null) : null;
        Map<String, Object> home = tr(f.home), away = tr(f.away);
        home.put("winner", hw);
        away.put("winner", aw);
        return o("fixture", o("id", f.id, "referee", f.referee, "timezone", z.getId(), "date", fmt(f.ko, z), "timestamp", f.ko.getEpochSecond(),
                        "venue", o("id", f.home.id, "name", f.home.venue, "city", f.home.city),
                        "status", o("long", longStatus(f.st), "short", f.st, "elapsed", f.el, "extra", null)),
                "league", o("id", f.lg.id, "name", f.lg.name, "country", f.lg.country, "logo", logo(f.lg), "flag", flag(f.lg),
                        "season", f.season, "round", "Regular Season - " + (f.round + 1)),
                "teams", o("home", home, "away", away), "goals", o("home", gh, "away", ga));
    }

    static Map<String, Object> detail(Fx f, ZoneId z) {
        Map<String, Object> m = fx(f, z);
        List<Object> ev = new ArrayList<>(), lu = new ArrayList<>(), st = new ArrayList<>(), pl = new ArrayList<>();
        for (Ev e : f.ev)
            ev.add(o("time", o("elapsed", e.min, "extra", null), "team", tr(e.team), "player", o("id", e.player == null ? null : e.player.id, "name", e.player == null ? null : e.player.name()),
                    "assist", o("id", e.assist == null ? null : e.assist.id, "name", e.assist == null ? null : e.assist.name()), "type", e.type, "detail", e.detail, "comments", null));
        for (Team t : List.of(f.home, f.away)) {
            if (!f.started()) continue;
            List<List<Player>> u = lineup(f, t);
            lu.add(o("team", tr(t), "formation", t.formation, "startXI", u.get(0).stream().map(Backend::lp).collect(Collectors.toList()),
                    "substitutes", u.get(1).stream().map(Backend::lp).collect(Collectors.toList()),
                    "coach", o("id", 9000 + t.id, "name", t.coach, "photo", base + "/img/coach/" + t.id + ".png")));
            st.add(o("team", tr(t), "statistics", matchStats(f, t)));
            List<Object> ps = new ArrayList<>();
            for (List<Player> side : u) for (Player p : side) { // starters in startXI order, then the bench, as the API lists them
                Line L = line(f, p);
                if (L.g("apps") > 0) ps.add(o("player", o("id", p.id, "name", p.name(), "photo", photo(p)), "statistics", l(stat(p, t, t.lg, f.season, L, true))));
            }
            pl.add(o("team", o("id", t.id, "name", t.name, "logo", logo(t), "update", fmt(now, UTC)), "players", ps));
        }
        m.put("events", ev);
        m.put("lineups", lu);
        m.put("statistics", st);
        m.put("players", pl);
        return m;
    }

    static Object lp(Player p) { return o("player", o("id", p.id, "name", p.name(), "number", p.number, "pos", pos1(p), "grid", null)); }

    static List<Object> matchStats(Fx f, Team t) {
        Team o = f.other(t);
        Random r = new Random(f.id * 7L + t.id);
        double q = f.minutes() / 90.0;
        Line sum = new Line();
        int acc = 0;
        for (Player p : f.squad(t)) {
            Line L = line(f, p);
            sum.add(L);
            acc += L.g("pas") * L.g("acc") / 100;
        }
        int hp = Math.max(30, Math.min(70, 50 + (f.home.rating - f.away.rating) / 3 + new Random(f.id).nextInt(9) - 4));
        int poss = t == f.home ? hp : 100 - hp, on = sum.g("shOn"), tot = sum.g("sh"), inside = (tot * 3 + 2) / 5;
        int yc = 0, rc = 0, saves = 0;
        for (Ev e : f.ev) if (e.team == t && e.type.equals("Card")) { if (e.detail.startsWith("Red")) rc++; else yc++; }
        for (Player p : f.squad(t)) if (p.pos.equals("Goalkeeper")) saves += line(f, p).g("sav");
        String[] k = {"Shots on Goal", "Shots off Goal", "Total Shots", "Blocked Shots", "Shots insidebox", "Shots outsidebox", "Fouls",
                "Corner Kicks", "Offsides", "Ball Possession", "Yellow Cards", "Red Cards", "Goalkeeper Saves", "Total passes",
                "Passes accurate", "Passes %", "expected_goals"};
        Object[] v = {on, tot - on, tot, (int) Math.round(r.nextInt(4) * q), inside, tot - inside, sum.g("fC"),
                (int) Math.round((2 + r.nextInt(7)) * q), sum.g("off"), poss + "%", yc, rc, saves, sum.g("pas"), acc,
                (sum.g("pas") == 0 ? 0 : acc * 100 / sum.g("pas")) + "%", String.format(Locale.ROOT, "%.2f", on * 0.3 + (tot - on) * 0.07 + (o.id % 3) * 0.01)};
        List<Object> r2 = new ArrayList<>();
        for (int i = 0; i < k.length; i++) r2.add(o("type", k[i], "value", v[i]));
        return r2;
    }

    static List<Map<String, Object>> table(League lg, int season) {
        Map<Team, int[][]> acc = new LinkedHashMap<>();
        Map<Team, StringBuilder> form = new HashMap<>();
        for (Team t : lg.teams) { acc.put(t, new int[3][6]); form.put(t, new StringBuilder()); }
        for (Fx f : sorted(x -> x.lg == lg && x.season == season && x.done())) {
            int gh = f.goals(f.home), ga = f.goals(f.away);
            rec(acc.get(f.home), 1, gh, ga);
            rec(acc.get(f.away), 2, ga, gh);
            form.get(f.home).append(gh > ga ? 'W' : gh < ga ? 'L' : 'D');
            form.get(f.away).append(ga > gh ? 'W' : ga < gh ? 'L' : 'D');
        }
        List<Team> order = new ArrayList<>(lg.teams);
        order.sort(Comparator.comparingInt((Team t) -> -pts(acc.get(t)[0])).thenComparingInt(t -> -(acc.get(t)[0][4] - acc.get(t)[0][5]))
                .thenComparingInt(t -> -acc.get(t)[0][4]).thenComparing(t -> t.name));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Team t : order) {
            int[][] a = acc.get(t);
            String fm = form.get(t).toString();
            rows.add(o("rank", rows.size() + 1, "team", tr(t), "points", pts(a[0]), "goalsDiff", a[0][4] - a[0][5], "group", lg.name,
                    "form", new StringBuilder(fm.substring(Math.max(0, fm.length() - 5))).reverse().toString(), "status", "same",
                    "description", rows.isEmpty() ? "Promotion - Champions League" : null,
                    "all", side(a[0]), "home", side(a[1]), "away", side(a[2]), "update", fmt(now, UTC)));
        }
        return rows;
    }

    static void rec(int[][] a, int side, int gf, int ga) {
        for (int i : new int[]{0, side}) {
            a[i][0]++;
            a[i][gf > ga ? 1 : gf == ga ? 2 : 3]++;
            a[i][4] += gf;
            a[i][5] += ga;
        }
    }

    static int pts(int[] a) { return a[1] * 3 + a[2]; }

    static Map<String, Object> side(int[] a) { return o("played", a[0], "win", a[1], "draw", a[2], "lose", a[3], "goals", o("for", a[4], "against", a[5])); }

    static Map<String, Object> teamStats(Team t, League lg, int season) {
        int[][] fx = new int[4][3], gl = new int[2][3], cs = new int[2][3];
        int[][] mins = new int[4][8];
        int[] best = {-1, -1, -1, -1}, bigFor = {-1, -1}, bigAg = {-1, -1}, streak = new int[3], run = new int[3];
        String[] bestS = new String[4];
        StringBuilder form = new StringBuilder();
        for (Fx f : sorted(x -> x.lg == lg && x.season == season && x.done() && x.has(t))) {
            int h = f.home == t ? 0 : 1, gf = f.goals(t), ga = f.goals(f.other(t)), res = gf > ga ? 1 : gf == ga ? 2 : 3;
            String score = f.goals(f.home) + "-" + f.goals(f.away);
            for (int i : new int[]{0, res}) { fx[i][h]++; fx[i][2]++; }
            gl[0][h] += gf; gl[0][2] += gf; gl[1][h] += ga; gl[1][2] += ga;
            if (ga == 0) { cs[0][h]++; cs[0][2]++; }
            if (gf == 0) { cs[1][h]++; cs[1][2]++; }
            form.append(res == 1 ? 'W' : res == 2 ? 'D' : 'L');
            for (int i = 0; i < 3; i++) { run[i] = res == i + 1 ? run[i] + 1 : 0; streak[i] = Math.max(streak[i], run[i]); }
            int w = res == 1 ? h : res == 3 ? 2 + h : -1, diff = Math.abs(gf - ga);
            if (w >= 0 && diff > best[w]) { best[w] = diff; bestS[w] = score; }
            bigFor[h] = Math.max(bigFor[h], gf);
            bigAg[h] = Math.max(bigAg[h], ga);
            for (Ev e : f.ev) {
                int b = e.min <= 15 ? 0 : e.min <= 30 ? 1 : e.min <= 45 ? 2 : e.min <= 60 ? 3 : e.min <= 75 ? 4 : e.min <= 90 ? 5 : e.min <= 105 ? 6 : 7;
                if (e.isGoal()) mins[e.scorer(f) == t ? 0 : 1][b]++;
                if (e.type.equals("Card") && e.team == t) mins[e.detail.startsWith("Red") ? 3 : 2][b]++;
            }
        }
        String[] k = {"played", "wins", "draws", "loses"};
        Map<String, Object> fixturesM = o();
        for (int i = 0; i < 4; i++) fixturesM.put(k[i], hat(fx[i]));
        Map<String, Object> goals = o();
        for (int i = 0; i < 2; i++) {
            final int gi = i;
            goals.put(i == 0 ? "for" : "against", o("total", hat(gl[i]), "average", o("home", avg(gl[i][0], fx[0][0]), "away", avg(gl[i][1], fx[0][1]),
                    "total", avg(gl[i][2], fx[0][2])), "minute", buckets(mins[gi])));
        }
        return o("league", o("id", lg.id, "name", lg.name, "country", lg.country, "logo", logo(lg), "flag", flag(lg), "season", season),
                "team", o("id", t.id, "name", t.name, "logo", logo(t)), "form", form.toString(), "fixtures", fixturesM, "goals", goals,
                "biggest", o("streak", o("wins", streak[0], "draws", streak[1], "loses", streak[2]),
                        "wins", o("home", bestS[0], "away", bestS[1]), "loses", o("home", bestS[2], "away", bestS[3]),
                        "goals", o("for", o("home", Math.max(0, bigFor[0]), "away", Math.max(0, bigFor[1])), "against", o("home", Math.max(0, bigAg[0]), "away", Math.max(0, bigAg[1])))),
                "clean_sheet", hat(cs[0]), "failed_to_score", hat(cs[1]), "lineups", l(o("formation", t.formation, "played", fx[0][2])),
                "cards", o("yellow", buckets(mins[2]), "red", buckets(mins[3])));
    }

    static Map<String, Object> hat(int[] a) { return o("home", a[0], "away", a[1], "total", a[2]); }

    static String avg(int a, int b) { return String.format(Locale.ROOT, "%.1f", b == 0 ? 0.0 : (double) a / b); }

    static Map<String, Object> buckets(int[] c) {
        String[] k = {"0-15", "16-30", "31-45", "46-60", "61-75", "76-90", "91-105", "106-120"};
        int tot = Arrays.stream(c).sum();
        Map<String, Object> m = o();
        for (int i = 0; i < 8; i++)
            m.put(k[i], o("total", c[i] == 0 ? null : c[i], "percentage", c[i] == 0 ? null : String.format(Locale.ROOT, "%.2f%%", c[i] * 100.0 / tot)));
        return m;
    }

    static List<Object> topScores(League lg, int season) {
        List<Object[]> r = new ArrayList<>();
        for (Player p : players) {
            Team t = teamAt(p, ref(season));
            if (t.lg != lg) continue;
            Line L = seasonLine(p, t, season);
            if (L.g("g") > 0) r.add(new Object[]{p, t, L});
        }
        r.sort(Comparator.comparingInt((Object[] x) -> -((Line) x[2]).g("g")).thenComparingInt(x -> -((Line) x[2]).g("a")).thenComparingInt(x -> ((Line) x[2]).g("min")));
        return r.stream().limit(20).map(x -> (Object) o("player", pinfo((Player) x[0]), "statistics",
                l(stat((Player) x[0], (Team) x[1], lg, season, (Line) x[2], false)))).collect(Collectors.toList());
    }

    static Map<String, Object> transfer(Player p) {
        return o("player", o("id", p.id, "name", p.name()), "update", fmt(now, UTC), "transfers", p.from == null ? l()
                : l(o("date", p.moved.toString(), "type", p.fee, "teams", o("in", tr(p.team), "out", tr(p.from)))));
    }

    static List<Object> injuries(Player p, Integer season) {
        List<Object> r = new ArrayList<>();
        if (p.hurt != null) for (Fx f : sorted(x -> x.has(p.team) && !day(x, UTC).isBefore(p.hurt) && (season == null || x.season == season)))
            r.add(o("player", o("id", p.id, "name", p.name(), "photo", photo(p), "type", "Missing Fixture", "reason", p.injury),
                    "team", tr(p.team), "fixture", o("id", f.id, "timezone", "UTC", "date", fmt(f.ko, UTC), "timestamp", f.ko.getEpochSecond()),
                    "league", o("id", f.lg.id, "season", f.season, "name", f.lg.name, "country", f.lg.country, "logo", logo(f.lg), "flag", flag(f.lg))));
        return r;
    }

    // ---------- players and their numbers ----------
    static Map<String, Object> pinfo(Player p) {
        return o("id", p.id, "name", p.name(), "firstname", p.first, "lastname", p.last, "age", Period.between(p.birth, today).getYears(),
                "birth", o("date", p.birth.toString(), "place", p.team.city, "country", p.nat), "nationality", p.nat,
                "height", p.height + " cm", "weight", p.weight + " kg", "injured", p.hurt != null, "photo", photo(p));
    }

    static Map<String, Object> pstat(Player p, Team t, int season) { return stat(p, t, t.lg, season, seasonLine(p, t, season), false); }

    static Line seasonLine(Player p, Team t, int season) {
        Line L = new Line();
        for (Fx f : fixtures.values()) if (f.season == season && f.has(t)) L.add(line(f, p));
        return L;
    }

    static Map<String, Object> stat(Player p, Team t, League lg, int season, Line L, boolean single) {
        int apps = L.g("apps");
        return o("team", tr(t), "league", o("id", lg.id, "name", lg.name, "country", lg.country, "logo", logo(lg), "flag", flag(lg), "season", season),
                "games", o("appearences", apps, "lineups", L.g("lineups"), "minutes", L.g("min"), "number", p.number,
                        "position", single ? pos1(p) : p.pos, "rating", L.nr == 0 ? null : String.format(Locale.ROOT, single ? "%.1f" : "%.6f", L.rat / L.nr),
                        "captain", p.k == 2, "substitute", single && L.g("lineups") == 0),
                "substitutes", o("in", L.g("in"), "out", L.g("out"), "bench", L.g("bench")),
                "shots", o("total", L.g("sh"), "on", L.g("shOn")), "goals", o("total", L.g("g"), "conceded", L.g("conc"), "assists", L.g("a"), "saves", L.g("sav")),
                "passes", o("total", L.g("pas"), "key", L.g("key"), "accuracy", apps == 0 ? null : L.g("acc") / apps),
                "tackles", o("total", L.g("tk"), "blocks", L.g("blk"), "interceptions", L.g("int")), "duels", o("total", L.g("du"), "won", L.g("duW")),
                "dribbles", o("attempts", L.g("drA"), "success", L.g("drS"), "past", L.g("drP")), "fouls", o("drawn", L.g("fD"), "committed", L.g("fC")),
                "cards", o("yellow", L.g("yc"), "yellowred", 0, "red", L.g("rc")),
                "penalty", o("won", L.g("pwon"), "commited", L.g("pcom"), "scored", L.g("psc"), "missed", L.g("pmi"), "saved", 0), "offsides", L.g("off"));
    }

    static Line line(Fx f, Player p) {
        Line L = new Line();
        Team t = teamAt(p, day(f, UTC));
        if (!f.started() || !f.has(t)) return L;
        List<List<Player>> u = lineup(f, t);
        boolean st = u.get(0).contains(p);
        if (!st && !u.get(1).contains(p)) return L;
        int end = f.minutes(), from = st ? 0 : -1, to = end;
        for (Ev e : f.ev) if (e.type.equals("subst") && e.team == t) { if (e.player == p) from = e.min; if (e.assist == p) to = e.min; }
        if (from < 0) { L.p("bench", 1); return L; }
        int min = Math.max(0, to - from), att = "GDMA".indexOf(p.pos.charAt(0));
        L.p("apps", 1); L.p(st ? "lineups" : "in", 1); if (to < end) L.p("out", 1); L.p("min", min);
        for (Ev e : f.ev) {
            if (e.type.equals("Goal") && e.player == p) {
                if (e.detail.equals("Missed Penalty")) L.p("pmi", 1);
                else if (!e.detail.equals("Own Goal")) { L.p("g", 1); if (e.detail.equals("Penalty")) L.p("psc", 1); }
            }
            if (e.type.equals("Goal") && e.assist == p) L.p("a", 1);
            if (e.type.equals("Card") && e.player == p) L.p(e.detail.startsWith("Red") ? "rc" : "yc", 1);
        }
        Random r = new Random(f.id * 100003L + p.id);
        double q = min / 90.0;
        Team opp = f.other(t);
        int gf = f.goals(t), ga = f.goals(opp);
        L.p("shOn", L.g("g") + (int) Math.round(r.nextInt(att + 1) * q * 0.5));
        L.p("sh", L.g("shOn") + (int) Math.round(r.nextInt(att + 2) * q));
        L.p("pas", (int) Math.round((att == 0 ? 15 + r.nextInt(15) : 20 + r.nextInt(40)) * q));
        L.p("key", (int) Math.round(r.nextInt(att + 1) * q));
        L.p("acc", 68 + r.nextInt(26));
        L.p("tk", (int) Math.round(r.nextInt(att == 0 ? 1 : 5 - att) * q));
        L.p("blk", att == 1 ? r.nextInt(2) : 0);
        L.p("int", (int) Math.round(r.nextInt(3) * q));
        L.p("du", (int) Math.round((4 + r.nextInt(10)) * q));
        L.p("duW", r.nextInt(L.g("du") + 1));
        L.p("drA", (int) Math.round(r.nextInt(att + 2) * q));
        L.p("drS", r.nextInt(L.g("drA") + 1));
        L.p("drP", r.nextInt(2));
        L.p("fD", r.nextInt(3));
        L.p("fC", r.nextInt(3));
        L.p("off", att == 3 ? r.nextInt(2) : 0);
        if (att == 0) {
            int on = 0;
            for (Player o : f.squad(opp)) if (!o.pos.equals("Goalkeeper")) on += line(f, o).g("shOn");
            L.p("conc", ga);
            L.p("sav", Math.max(0, on - ga));
        }
        L.rat = Math.max(4.5, Math.min(10, 6.0 + r.nextDouble() * 1.2 + 0.9 * L.g("g") + 0.5 * L.g("a") - 0.3 * L.g("yc") - 1.5 * L.g("rc")
                + (gf > ga ? 0.3 : gf < ga ? -0.2 : 0) + (att == 0 && ga == 0 ? 0.5 : 0)));
        L.nr = 1;
        return L;
    }

    // starters then bench, by formation and squad order; injured players miss the matches from their injury on
    static List<List<Player>> lineup(Fx f, Team t) {
        int[] need = {1, 4, t.formation.equals("4-4-2") ? 4 : 3, t.formation.equals("4-4-2") ? 2 : 3};
        List<Player> st = new ArrayList<>(), bench = new ArrayList<>();
        for (Player p : f.squad(t)) {
            if (p.hurt != null && !day(f, UTC).isBefore(p.hurt)) continue;
            int i = "GDMA".indexOf(p.pos.charAt(0));
            if (need[i] > 0) { need[i]--; st.add(p); } else if (bench.size() < 7) bench.add(p);
        }
        return List.of(st, bench);
    }

    static Team teamAt(Player p, LocalDate d) { return p.moved != null && d.isBefore(p.moved) ? p.from : p.team; }

    static LocalDate ref(int season) { return today.minusDays(364L * (S - season)); }

    static String pos1(Player p) { return p.pos.equals("Attacker") ? "F" : p.pos.substring(0, 1); }

    // ---------- odds and predictions ----------
    static double[] lam(Team h, Team a) {
        double d = (h.rating - a.rating) / 25.0;
        return new double[]{1.25 * Math.exp(d / 2) + 0.2, 1.05 * Math.exp(-d / 2)};
    }

    static double[][] grid(Fx f) {
        double[] l = lam(f.home, f.away);
        double[][] g = new double[11][11];
        for (int i = 0; i <= 10; i++) for (int j = 0; j <= 10; j++) g[i][j] = pois(i, l[0]) * pois(j, l[1]);
        return g;
    }

    static double pois(int k, double l) {
        double r = Math.exp(-l);
        for (int i = 1; i <= k; i++) r = r * l / i;
        return r;
    }

    // [home win, draw, away win, both score, over 1.5, over 2.5, over 3.5]
    static double[] probs(double[][] g) {
        double[] p = new double[7];
        for (int i = 0; i <= 10; i++) for (int j = 0; j <= 10; j++) {
            p[i > j ? 0 : i == j ? 1 : 2] += g[i][j];
            if (i > 0 && j > 0) p[3] += g[i][j];
            for (int k = 0; k < 3; k++) if (i + j > k + 1) p[4 + k] += g[i][j];
        }
        return p;
    }

    static List<Object> bets(Fx f, int bk) {
        double mg = 1.04 + (bk % 5) * 0.012;
        double[][] g = grid(f);
        double[] p = probs(g);
        List<Object> ou = new ArrayList<>(), cs = new ArrayList<>();
        for (int k = 0; k < 3; k++) { ou.add(v("Over " + (k + 1.5), p[4 + k], mg)); ou.add(v("Under " + (k + 1.5), 1 - p[4 + k], mg)); }
        for (int i = 0; i <= 3; i++) for (int j = 0; j <= 3; j++) cs.add(v(i + ":" + j, g[i][j], mg));
        return l(o("id", 1, "name", "Match Winner", "values", l(v("Home", p[0], mg), v("Draw", p[1], mg), v("Away", p[2], mg))),
                o("id", 5, "name", "Goals Over/Under", "values", ou),
                o("id", 8, "name", "Both Teams Score", "values", l(v("Yes", p[3], mg), v("No", 1 - p[3], mg))),
                o("id", 10, "name", "Exact Score", "values", cs),
                o("id", 12, "name", "Double Chance", "values", l(v("Home/Draw", p[0] + p[1], mg), v("Home/Away", p[0] + p[2], mg), v("Draw/Away", p[1] + p[2], mg))));
    }

    static Map<String, Object> v(String value, double p, double mg) { return o("value", value, "odd", String.format(Locale.ROOT, "%.2f", odd(p, mg))); }

    static double odd(double p, double mg) { return Math.min(250, Math.max(1.01, Math.round(100 / (p * mg)) / 100.0)); }

    static Map<String, Object> pred(Fx f) {
        Map<String, Object> m = fx(f, UTC);
        double[][] g = grid(f);
        double[] p = probs(g);
        int bi = 0, bj = 0;
        for (int i = 0; i <= 10; i++) for (int j = 0; j <= 10; j++) if (g[i][j] > g[bi][bj]) { bi = i; bj = j; }
        m.put("votes", voteCounts(f.id));
        m.put("commentsCount", comments.getOrDefault(f.id, List.of()).size());
        m.put("prediction", o("homeGoals", bi, "awayGoals", bj, "tip", p[0] >= .5 ? "1" : p[2] >= .5 ? "2" : p[0] >= p[2] ? "10" : "02",
                "homeTipPercentage", Math.round(p[0] * 100) + "%", "drawTipPercentage", Math.round(p[1] * 100) + "%", "awayTipPercentage", Math.round(p[2] * 100) + "%"));
        return m;
    }

    static Map<String, Object> voteCounts(int id) {
        Map<String, Object> c = o("home", 0, "draw", 0, "away", 0);
        for (String t : votes.getOrDefault(id, Map.of()).values()) c.put(t, (Integer) c.get(t) + 1);
        return c;
    }

    // ---------- app back end (server_url_predictions) ----------
    static Object app(String ep, Map<String, String> q, Map<String, Object> b, byte[] raw, String ctype) {
        Map<String, Object> d = m(b.get("data"));
        settle();
        switch (ep) {
            case "fixtures": case "fixtures/daily": {
                LocalDate dt = date(q.get("date"), today);
                return ok(sorted(f -> day(f, UTC).equals(dt)).stream().map(Backend::pred).collect(Collectors.toList()));
            }
            case "fixtures/live": return ok(sorted(Fx::live).stream().map(Backend::pred).collect(Collectors.toList()));
            case "fixtures/get": {
                Fx f = fx(q.get("id"));
                if (f == null) return err("fixture not found");
                Map<String, Object> m = pred(f);
                m.put("comments", comments.getOrDefault(f.id, List.of()));
                return ok(m);
            }
            case "fixtures/vote": {
                Fx f = fx(d.get("fixtureID"));
                String t = s(d.get("voteType"));
                if (f == null || !List.of("home", "draw", "away").contains(t)) return err("invalid vote");
                votes.computeIfAbsent(f.id, k -> new HashMap<>()).put(d.get("firebaseID") == null ? "anon-" + oid() : s(d.get("firebaseID")), t);
                return ok(o("fixtureID", f.id, "votes", voteCounts(f.id)));
            }
            case "fixtures/comment": {
                Fx f = fx(d.get("fixtureID"));
                String t = s(d.get("text"));
                if (f == null || t == null || t.isBlank()) return err("invalid comment");
                List<Object> c = comments.computeIfAbsent(f.id, k -> new ArrayList<>());
                c.add(o("username", s(d.get("username")), "date", ISO_MS.format(Instant.now()), "text", t));
                return ok(o("fixtureID", f.id, "commentsCount", c.size()));
            }
            case "notifications/fixtures/add": case "notifications/fixtures/delete": {
                Fx f = fx(d.get("fixtureID"));
                String fb = s(d.get("firebaseID"));
                if (f == null || fb == null) return err("fixture and firebaseID needed");
                Set<Integer> set = subs.computeIfAbsent(fb, k -> new LinkedHashSet<>());
                if (ep.endsWith("add")) set.add(f.id); else set.remove(f.id);
                return ok(o("fixtures", set));
            }
            case "notifications/fixtures/list": {
                Set<Integer> set = subs.getOrDefault(s(d.get("firebaseID")), Set.of());
                return ok(fxList(f -> set.contains(f.id), UTC));
            }
            case "coupons/add": return addCoupon(d);
            case "coupons/list": return couponList(q, null);
            case "coupons/user/list": return couponList(q, q.getOrDefault("userID", ""));
            case "coupons/history/list": case "coupons/history/user/list": return ok(o("coupons", l()));
            case "coupons/vote": {
                Coupon c = coupons.get(s(d.get("couponID")));
                if (c == null) return err("coupon not found");
                c.likes++;
                return ok(o("couponID", c.id, "votes", o("like", c.likes, "count", c.likes)));
            }
            case "coupons/list/successindex":
                return ok(users.values().stream().map(Backend::userJson).sorted(Comparator.comparingDouble(x -> -d(x.get("couponSuccessIndex2"))))
                        .limit(q.containsKey("limit") ? n(q.get("limit")) : 100).collect(Collectors.toList()));
            case "users/get_username/v2": {
                String fb = s(d.get("firebaseID"));
                User u = fb == null ? null : users.values().stream().filter(x -> fb.equals(x.fb)).findFirst().orElse(null);
                if (u == null) u = newUser(d.get("userName") != null ? s(d.get("userName")) : "player" + (1000 + users.size()), fb);
                if (d.get("lang") != null) u.lang = s(d.get("lang"));
                if (d.get("country") != null && !s(d.get("country")).isEmpty()) u.country = s(d.get("country"));
                u.last = ISO_MS.format(Instant.now());
                return ok(o("userName", u.name, "userID", u.id, "username", u.name, "_id", u.id));
            }
            case "users/get/profile": case "users/get/other/profile": {
                User u = users.get(s(d.get("userID")));
                return u == null ? err("user not found") : ok(userJson(u));
            }
            case "users/follow": {
                User u = users.get(s(d.get("userID"))), t = users.get(s(d.get("targetUserID")));
                if (u == null || t == null || u == t) return err("user not found");
                boolean f = !"unfollow".equals(b.get("operation"));
                if (f) u.follows.add(t.id); else u.follows.remove(t.id);
                return o("code", 0, "message", (f ? "You follow " : "You no longer follow ") + t.name, "data", userJson(t));
            }
            case "users/get/followings": case "users/get/followers": {
                User u = users.get(s(d.get("userID")));
                if (u == null) return err("user not found");
                List<Object> r = ep.endsWith("followings") ? u.follows.stream().map(i -> (Object) userJson(users.get(i))).collect(Collectors.toList())
                        : users.values().stream().filter(x -> x.follows.contains(u.id)).map(x -> (Object) userJson(x)).collect(Collectors.toList());
                return ok(r);
            }
            case "users/change_language": case "users/change_username": case "users/change_country": {
                User u = users.get(s(d.get("userID")));
                if (u == null) return err("user not found");
                if (ep.endsWith("language")) u.lang = s(d.get("lang"));
                if (ep.endsWith("country")) u.country = s(d.get("country"));
                if (ep.endsWith("username")) {
                    String nn = s(d.get("userName") != null ? d.get("userName") : d.get("username"));
                    if (nn == null || nn.isBlank() || users.values().stream().anyMatch(x -> x != u && x.name.equalsIgnoreCase(nn))) return err("username not available");
                    u.name = nn.trim();
                }
                return ok(userJson(u));
            }
            case "users/upload/image": return upload(raw, ctype);
            case "ads/counter/v1":
                counters.add(b);
                return ok(o("count", counters.size()));
            case "feedback/add":
                feedback.add(d.isEmpty() ? b : d);
                return ok(o("count", feedback.size()));
        }
        return null;
    }

    static Map<String, Object> ok(Object data) { return o("code", 0, "message", "ok", "data", data); }

    static Map<String, Object> err(String msg) { return o("code", 1, "message", msg); }

    static User newUser(String name, String fb) {
        User u = new User();
        u.id = oid();
        u.name = name;
        u.fb = fb;
        u.img = base + "/img/user/" + u.id + ".png";
        u.created = u.last = ISO_MS.format(Instant.now());
        users.put(u.id, u);
        return u;
    }

    static Map<String, Object> userJson(User u) {
        int won = 0, lost = 0, total = 0;
        for (Coupon c : coupons.values()) if (c.user == u) { total++; String st = c.state(); if (st.equals("won")) won++; if (st.equals("lost")) lost++; }
        double idx = won + lost == 0 ? 0 : Math.round(100.0 * won / (won + lost)) / 10.0;
        long followers = users.values().stream().filter(x -> x.follows.contains(u.id)).count();
        return o("_id", u.id, "id", u.id, "userID", u.id, "username", u.name, "userName", u.name, "firebaseID", u.fb, "email", u.email,
                "profileImagePath", u.img, "balance", round2(u.bal), "totalCoupons", total, "successfullCoupons", won, "failedCoupons", lost,
                "couponSuccessIndex2", idx, "couponSuccessIndex", idx, "followersCount", followers, "followingsCount", u.follows.size(),
                "followingCount", u.follows.size(), "country", u.country, "lang", u.lang, "createdAt", u.created, "lastLogin", u.last);
    }

    static Map<String, Object> upload(byte[] raw, String ctype) {
        String bnd = ctype == null || !ctype.contains("boundary=") ? null : ctype.substring(ctype.indexOf("boundary=") + 9).replace("\"", "");
        if (bnd == null) return err("multipart body needed");
        String all = new String(raw, StandardCharsets.ISO_8859_1), uid = null;
        byte[] file = null;
        for (String part : all.split("--" + java.util.regex.Pattern.quote(bnd))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), content = part.substring(h + 4).replaceAll("\r\n$", "");
            if (head.contains("filename=")) file = content.getBytes(StandardCharsets.ISO_8859_1);
            else if (head.contains("name=\"data\"")) {
                String c = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8).trim();
                Map<String, Object> j = c.startsWith("{") ? m(Json.parse(c)) : o("userID", c);
                uid = s(j.get("userID") != null ? j.get("userID") : m(j.get("data")).get("userID"));
            }
        }
        User u = users.get(uid);
        if (u == null || file == null) return err("user and image needed");
        String key = u.id + "-" + (uploads.size() + 1);
        uploads.put(key, file);
        u.img = base + "/img/upload/" + key;
        return ok(o("profileImagePath", u.img));
    }

    // ---------- coupons ----------
    static Map<String, Object> addCoupon(Map<String, Object> d) {
        User u = users.get(s(d.get("userID")));
        double price = d(d.get("price"));
        if (u == null) return err("user not found");
        if (price <= 0) return err("invalid stake");
        if (price > u.bal) return err("insufficient balance");
        List<Object> sel = ls(d.get("fixtures"));
        if (sel.isEmpty()) return err("no fixtures");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object x : sel) {
            Map<String, Object> s = m(x);
            Fx f = fx(m(s.get("fixture")).get("id"));
            if (f == null) return err("unknown fixture");
            if (f.started()) return err("match already started: " + f.home.name + " - " + f.away.name);
            out.add(o("fx", f.id, "oddType", s(s.get("oddType")), "p1", s.get("parameter1"), "p2", s.get("parameter2") == null ? null : d(s.get("parameter2")), "ratio", d(s.get("staticRatio"))));
        }
        Coupon c = coupon(u, price, out, Instant.now(), s(d.get("firebaseID")));
        c.pub = !Boolean.FALSE.equals(d.get("public"));
        return ok(c.json());
    }

    static Coupon coupon(User u, double price, List<Map<String, Object>> sel, Instant at, String fb) {
        Coupon c = new Coupon();
        c.id = oid();
        c.user = u;
        c.price = price;
        c.sel = sel;
        c.created = ISO_MS.format(at);
        c.fb = fb != null ? fb : u.fb;
        u.bal = round2(u.bal - price);
        coupons.put(c.id, c);
        return c;
    }

    static Map<String, Object> couponList(Map<String, String> q, String uid) {
        int page = Math.max(1, q.containsKey("page") ? n(q.get("page")) : 1), lim = q.containsKey("limit") ? Math.max(1, n(q.get("limit"))) : 10;
        String done = q.get("done");
        List<Object> r = coupons.values().stream().filter(c -> uid == null ? c.pub : c.user.id.equals(uid))
                .filter(c -> done == null || done.isEmpty() || c.state().equals(done)).sorted(Comparator.comparing((Coupon c) -> c.created).reversed())
                .skip((long) (page - 1) * lim).limit(lim).map(c -> (Object) c.json()).collect(Collectors.toList());
        return ok(o("coupons", r, "page", page));
    }

    // a finished match settles its selections; a won coupon pays its winnings into the balance once
    static List<Object> settle() {
        List<Object> pushes = new ArrayList<>();
        for (Coupon c : coupons.values()) {
            String st = c.state();
            if (st.equals("active") || c.closed) continue;
            c.closed = true;
            Map<String, Object> j = c.json();
            if (st.equals("won")) c.user.bal = round2(c.user.bal + d(j.get("countedPriceWinning")));
            Fx f = c.sel.stream().map(x -> fixtures.get(n(x.get("fx")))).max(Comparator.comparing((Fx x) -> x.ko)).get();
            pushes.add(o("to", c.fb, "data", strings(o("notificationType", "coupon", "couponId", c.id, "couponFinished", true, "couponDone", st,
                    "fixtureSuccess", j.get("successfullFixturesCount") + "/" + j.get("totalFixturesCount"), "price", c.price,
                    "xWinnings", j.get("totalXWinnings"), "priceWinning", j.get("countedPriceWinning"), "fixtureID", f.id,
                    "fixtureHomeName", f.home.name, "fixtureAwayName", f.away.name, "fixtureDate", fmt(f.ko, UTC),
                    "fixtureHomeGoals", f.goals(f.home), "fixtureAwayGoals", f.goals(f.away)))));
        }
        return pushes;
    }

    static String selState(Fx f, Map<String, Object> s) {
        if (!f.started()) return "active";
        if (!f.done()) return "live";
        int h = f.goals(f.home), a = f.goals(f.away);
        String p1 = s(s.get("p1"));
        boolean won;
        switch (String.valueOf(s.get("oddType"))) {
            case "matchResult": won = p1.equals("1") ? h > a : p1.equals("2") ? h < a : h == a; break;
            case "overUnder": won = "over".equals(p1) ? h + a > d(s.get("p2")) : h + a < d(s.get("p2")); break;
            case "BTTS": won = "true".equals(p1) == (h > 0 && a > 0); break;
            case "correctScore": won = n(s.get("p1")) == h && n(s.get("p2")) == a; break;
            case "doubleChance":
                won = p1.equals("1X") || p1.equals("Home/Draw") ? h >= a : p1.equals("X2") || p1.equals("Draw/Away") ? h <= a : h != a; break;
            default: return "cancel";
        }
        return won ? "won" : "lost";
    }

    // ---------- sign-in (server_url_predictions + auth/...) ----------
    static Resp auth(String ep, Map<String, Object> d) {
        switch (ep) {
            case "email/request-code": {
                String email = s(d.get("email"));
                if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return json(400, err("invalid e-mail address"));
                String code = String.format("%06d", RND.nextInt(1000000)), track = oid();
                codes.put(email.toLowerCase(Locale.ROOT), new String[]{code, track});
                System.out.println("auth: e-mail code " + code + " issued for " + email);
                return json(200, o("code", 0, "message", "Verification code sent", "data", o("trackingCode", track)));
            }
            case "email/verify-code": {
                String email = String.valueOf(d.get("email")).toLowerCase(Locale.ROOT);
                String[] c = codes.get(email);
                if (c == null || !c[0].equals(s(d.get("verificationCode"))) || (d.get("trackingCode") != null && !c[1].equals(s(d.get("trackingCode")))))
                    return json(400, err("Invalid verification code"));
                codes.remove(email);
                User u = signIn(users.values().stream().filter(x -> email.equals(x.email)).findFirst().orElse(users.get(s(d.get("userID")))),
                        email.substring(0, email.indexOf('@')), s(d.get("firebaseID")));
                u.email = email;
                return json(200, o("code", 0, "message", "Signed in", "data", userJson(u)));
            }
            case "email/login": // sign-in stand-in: accounts are made by e-mail code and keep no password
                return json(401, err("Wrong e-mail or password"));
            case "google": {
                String tok = s(d.get("idToken")), uid = s(d.get("firebaseID"));
                if (tok == null || tok.split("\\.").length != 3 || uid == null || uid.isEmpty())
                    return json(401, err("Google sign-in needs an ID token and a Firebase user id"));
                Map<String, Object> claims = m(jwt(tok));
                String email = claims.get("email") == null ? null : s(claims.get("email")).toLowerCase(Locale.ROOT);
                User u = signIn(users.values().stream().filter(x -> email != null && email.equals(x.email)).findFirst().orElse(users.get(s(d.get("userID")))),
                        email == null ? "player" : email.substring(0, email.indexOf('@')), null);
                if (email != null) u.email = email;
                return json(200, o("code", 0, "message", "Signed in", "data", userJson(u)));
            }
        }
        return json(404, err("unknown endpoint auth/" + ep));
    }

    static Object jwt(String tok) {
        try { return Json.parse(new String(Base64.getUrlDecoder().decode(tok.split("\\.")[1]), StandardCharsets.UTF_8)); } catch (Exception e) { return null; }
    }

    static User signIn(User u, String name, String fb) {
        if (u == null) u = newUser(users.values().stream().anyMatch(x -> x.name.equalsIgnoreCase(name)) ? name + users.size() : name, fb);
        if (fb != null && !fb.isEmpty()) u.fb = fb;
        u.last = ISO_MS.format(Instant.now());
        return u;
    }

    // ---------- news ----------
    // the paging cursor is a feed address, like the app's first one; its page is that address' "page" parameter
    static Map<String, Object> news(String cursor) {
        String page = cursor != null && cursor.contains("?") ? query(cursor.substring(cursor.indexOf('?') + 1)).get("page") : cursor;
        int pg = page != null && page.matches("\\d+") ? Math.max(1, Integer.parseInt(page)) : 1;
        List<Fx> all = sorted(f -> f.done() && f.season == S);
        Collections.reverse(all);
        List<Object> arts = all.stream().skip((pg - 1) * 10L).limit(10).map(f -> (Object) article(f, false)).collect(Collectors.toList());
        return o("next", base + "/news?language=en&page=" + (pg + 1), "articles", arts);
    }

    static Map<String, Object> article(Fx f, boolean full) {
        int h = f.goals(f.home), a = f.goals(f.away);
        Map<String, Object> m = o("id", String.valueOf(f.id), "title", f.home.name + " " + h + "-" + a + " " + f.away.name + ": " + f.lg.name + " round " + (f.round + 1),
                "thumb", base + "/img/news/" + f.id + ".png", "published_at", PLAIN.format(f.ko.plus(2, ChronoUnit.HOURS)));
        if (full) {
            StringBuilder sb = new StringBuilder(f.home.name + " " + (h > a ? "beat" : h < a ? "lost to" : "drew with") + " " + f.away.name + " " + h + "-" + a
                    + " at " + f.home.venue + ", refereed by " + f.referee + ".");
            for (Ev e : f.ev) if (e.isGoal()) sb.append("<br>").append(e.min).append("' ").append(e.player.name()).append(" (").append(e.scorer(f).name).append(")")
                    .append(e.detail.equals("Normal Goal") ? "" : ", " + e.detail.toLowerCase(Locale.ROOT)).append(e.assist == null ? "" : ", assisted by " + e.assist.name());
            m.put("body", "<p>" + sb + "</p>");
            m.put("fixtureId", f.id);
        }
        return m;
    }

    // ---------- test hook: a match event ----------
    static Map<String, Object> testEvent(Map<String, Object> b) {
        Fx f = fx(b.get("fixtureId"));
        if (f == null) return err("fixture not found");
        String type = b.get("type") == null ? "Goal" : s(b.get("type"));
        Team t = "away".equals(b.get("team")) ? f.away : f.home;
        int min = b.get("minute") != null ? n(b.get("minute")) : f.el == null ? 1 : f.el;
        String tip = null, what;
        Ev ev = null;
        switch (type) {
            case "1H": f.st = "1H"; f.el = Math.max(1, Math.min(45, min)); what = "Kick-off"; break;
            case "HT": f.st = "HT"; f.el = 45; tip = "half"; what = "Half-time"; break;
            case "2H": f.st = "2H"; f.el = Math.max(46, min); what = "Second half"; break;
            case "FT": f.st = "FT"; f.el = 90; tip = "finish"; what = "Full-time"; break;
            default: {
                List<Player> on = f.started() ? f.onPitch(t, min) : lineup(f, t).get(0);
                Player pl = b.get("playerId") != null ? player(b.get("playerId")) : on.get(on.size() - 1);
                Player as = b.get("assistId") != null ? player(b.get("assistId")) : null;
                String det = b.get("detail") != null ? s(b.get("detail")) : type.equals("Goal") ? "Normal Goal" : type.equals("Card") ? "Yellow Card" : type.equals("Var") ? "Goal Disallowed" : "Substitution";
                if (type.equals("subst") && as == null) as = on.get(1);
                if (type.equals("subst") && b.get("playerId") == null)
                    pl = lineup(f, t).get(1).stream().filter(x -> !x.pos.equals("Goalkeeper") && !on.contains(x)).findFirst().orElse(pl);
                if (!f.started() || f.st.equals("HT") && min > 45) f.st = min > 45 ? "2H" : "1H";
                f.el = f.el == null ? min : Math.max(f.el, min);
                if (type.equals("Var") && (det.contains("Disallowed") || det.contains("cancelled")))
                    for (int i = f.ev.size() - 1; i >= 0; i--) if (f.ev.get(i).isGoal() && f.ev.get(i).scorer(f) == t) { f.ev.remove(i); break; }
                ev = new Ev(min, t, pl, as, type, det);
                f.ev.add(ev);
                tip = type.equals("Goal") && !det.equals("Missed Penalty") ? "goal" : type.equals("Card") ? (det.startsWith("Red") ? "red" : "yellow") : null;
                what = min + "' " + det + ": " + pl.name() + " (" + t.name + ")";
            }
        }
        List<Object> pushes = settle();
        Map<String, Object> data = o("type", type.equals("subst") ? "Subs" : type, "fixtureStatusShort", f.st, "fixtureId", f.id, "leagueId", f.lg.id,
                "leagueSeason", f.season, "teamsHomeId", f.home.id, "teamsHomeName", f.home.name, "teamsHomeLogo", logo(f.home),
                "teamsHomeWinner", m(m(fx(f, UTC).get("teams")).get("home")).get("winner"), "teamsAwayId", f.away.id, "teamsAwayName", f.away.name,
                "teamsAwayLogo", logo(f.away), "teamsAwayWinner", m(m(fx(f, UTC).get("teams")).get("away")).get("winner"),
                "goalsHome", f.goals(f.home), "goalsAway", f.goals(f.away), "timeElapsed", f.el, "timeExtra", null);
        if (ev != null) data.putAll(o("teamId", t.id, "teamName", t.name, "teamLogo", logo(t), "playerId", ev.player.id, "playerName", ev.player.name(),
                "assistId", ev.assist == null ? null : ev.assist.id, "assistName", ev.assist == null ? null : ev.assist.name(), "detail", ev.detail, "comments", null));
        for (Map.Entry<String, Set<Integer>> e : subs.entrySet()) if (e.getValue().contains(f.id)) pushes.add(0, o("to", e.getKey(), "data", strings(data)));
        String title = f.home.name + " " + f.goals(f.home) + " - " + f.goals(f.away) + " " + f.away.name;
        boolean all = Boolean.TRUE.equals(b.get("all"));
        int sent = tip == null ? 0 : Hub.send(u -> all || follows(u, f.id), "Genel",
                Json.write(o("Id", String.valueOf(f.id), "Title", title, "Mesaj", what, "Tip", tip)));
        Map<String, Object> fm = detail(f, UTC);
        return o("code", 0, "message", what, "fixture", fm, "pushes", pushes, "hubSent", sent);
    }

    static boolean follows(String uid, int fid) {
        User u = users.get(uid);
        return subs.getOrDefault(u != null ? u.fb : uid, Set.of()).contains(fid);
    }

    static Map<String, Object> strings(Map<String, Object> m) {
        Map<String, Object> r = o();
        m.forEach((k, v) -> r.put(k, String.valueOf(v)));
        return r;
    }

    // ---------- pictures ----------
    static Resp img(String key) {
        if (key.startsWith("upload/") && uploads.containsKey(key.substring(7))) return new Resp(200, "image/jpeg", uploads.get(key.substring(7)));
        if (key.startsWith("flag/")) {
            String[] c = FLAGS.getOrDefault(key.substring(5).replace(".svg", "").toUpperCase(Locale.ROOT), new String[]{"#999999", "#dddddd", "#999999"});
            String svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"60\" height=\"40\" viewBox=\"0 0 3 3\"><rect width=\"3\" height=\"1\" fill=\"" + c[0]
                    + "\"/><rect y=\"1\" width=\"3\" height=\"1\" fill=\"" + c[1] + "\"/><rect y=\"2\" width=\"3\" height=\"1\" fill=\"" + c[2] + "\"/></svg>";
            return new Resp(200, "image/svg+xml", svg.getBytes(StandardCharsets.UTF_8));
        }
        String kind = key.contains("/") ? key.substring(0, key.indexOf('/')) : key;
        boolean wide = kind.equals("news") || kind.equals("venue"), gif = kind.equals("campaign");
        int w = wide || gif ? 320 : 96, h = wide ? 180 : gif ? 50 : 96, hash = key.hashCode();
        Color c1 = Color.getHSBColor((hash & 0xff) / 255f, .65f, .85f), c2 = Color.getHSBColor(((hash >> 8) & 0xff) / 255f, .5f, .45f);
        BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = im.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        if (gif) { // the campaign banner: one colour a picture
            g.setColor(c1);
            g.fillRect(0, 0, w, h);
        } else if (wide) {
            g.setPaint(new GradientPaint(0, 0, c1, w, h, c2));
            g.fillRect(0, 0, w, h);
            g.setColor(new Color(255, 255, 255, 160));
            g.fillOval(w / 2 - 30, h / 2 - 30, 60, 60);
        } else if (kind.equals("team") || kind.equals("league")) {
            g.setColor(c1);
            if (kind.equals("team")) g.fillOval(4, 4, 88, 88); else g.fillRoundRect(4, 4, 88, 88, 24, 24);
            g.setColor(c2);
            g.fillOval(24, 24, 48, 48);
        } else {
            g.setColor(c1.brighter());
            g.fillRect(0, 0, w, h);
            g.setColor(c2);
            g.fillOval(30, 14, 36, 36);
            g.fillOval(14, 56, 68, 60);
        }
        g.dispose();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try { ImageIO.write(im, gif ? "gif" : "png", bo); } catch (Exception e) { return text(500, String.valueOf(e)); }
        return new Resp(200, gif ? "image/gif" : "image/png", bo.toByteArray());
    }

    static String logo(Team t) { return base + "/img/team/" + t.id + ".png"; }
    static String logo(League l) { return base + "/img/league/" + l.id + ".png"; }
    static String flag(League l) { return base + "/img/flag/" + l.code.toLowerCase(Locale.ROOT) + ".svg"; }
    static String photo(Player p) { return base + "/img/player/" + p.id + ".png"; }
    static Map<String, Object> tr(Team t) { return o("id", t.id, "name", t.name, "logo", logo(t)); }

    // ---------- the data set, laid out around today ----------
    static void build() {
        // the day's clock is kept between 03:05 and 17:55 UTC, so that today's results, live and coming
        // matches fall on today (in UTC and in the app's Europe/Paris) whatever the hour
        Instant real = Instant.now().truncatedTo(ChronoUnit.MINUTES);
        today = LocalDate.ofInstant(real, UTC);
        now = Collections.max(List.of(today.atTime(3, 5).toInstant(ZoneOffset.UTC),
                Collections.min(List.of(real, today.atTime(17, 55).toInstant(ZoneOffset.UTC)))));
        S = today.getMonthValue() >= 7 ? today.getYear() : today.getYear() - 1;
        int pid = 70001;
        for (int li = 0; li < 4; li++) {
            League lg = new League();
            lg.id = Integer.parseInt(LEAGUES[li][0]); lg.idx = li; lg.name = LEAGUES[li][1]; lg.country = LEAGUES[li][2]; lg.code = LEAGUES[li][3];
            leagues.add(lg);
            for (int ti = 0; ti < 6; ti++) {
                Team t = new Team();
                String[] nc = TEAMS[li][ti].split("\\|");
                t.id = 1000 + li * 100 + ti; t.name = nc[0]; t.city = nc[1]; t.lg = lg;
                t.rating = 62 + (ti * 37 + li * 11) % 23;
                t.founded = 1880 + t.id * 7 % 90;
                t.capacity = 15000 + t.id * 7919 % 45000;
                t.venue = t.city + new String[]{" Arena", " Stadium", " Park"}[ti % 3];
                t.formation = ti % 2 == 0 ? "4-4-2" : "4-3-3";
                t.coach = FIRST[li][(ti + 5) % 10] + " " + LAST[li][(ti * 5 + 3) % 12];
                lg.teams.add(t);
                teams.put(t.id, t);
                for (int k = 0; k < 16; k++) {
                    Player p = new Player();
                    int nl = k == 14 ? (li + 1) % 4 : li;
                    p.id = pid++; p.k = k; p.team = t; p.number = NUMBERS[k];
                    p.pos = k < 2 ? "Goalkeeper" : k < 7 ? "Defender" : k < 12 ? "Midfielder" : "Attacker";
                    p.first = FIRST[nl][(ti + k * 3) % 10]; p.last = LAST[nl][(ti * 7 + k) % 12]; p.nat = LEAGUES[nl][2];
                    p.birth = today.minusYears(19 + p.id * 7 % 16).minusDays(p.id * 37 % 360);
                    p.height = 170 + p.id * 13 % 22 + (k < 2 ? 10 : 0);
                    p.weight = p.height - 106 + p.id % 9;
                    if (k == (ti % 2 == 0 ? 10 : 15)) { p.hurt = today.minusDays(8 + ti); p.injury = INJURIES[(li + ti) % 6]; }
                    t.squad.add(p);
                    players.add(p);
                }
            }
        }
        for (League lg : leagues) for (Team t : lg.teams) {
            int ti = lg.teams.indexOf(t);
            move(t.squad.get(15), lg.teams.get((ti + 1) % 6), LocalDate.of(S, 7, 10 + ti));
            move(t.squad.get(14), leagues.get((lg.idx + 1) % 4).teams.get(ti), LocalDate.of(S - 1, 8, 20 + ti));
        }
        int[] todayOff = {-35, -52, 120, -80, -180, 240};
        for (League lg : leagues) for (int k = 0; k < 3; k++) for (int r = 0; r < 10; r++) for (int m = 0; m < 3; m++) {
            int[] pr = {m == 0 ? 0 : (m - 1 + r % 5) % 5 + 1, (4 - m + r % 5) % 5 + 1};
            if ((r % 5 + m) % 2 == 1 ^ r >= 5) pr = new int[]{pr[1], pr[0]};
            Fx f = new Fx();
            f.season = S - k; f.round = r; f.lg = lg; f.home = lg.teams.get(pr[0]); f.away = lg.teams.get(pr[1]);
            f.id = 1000000 + f.season % 100 * 10000 + lg.idx * 1000 + r * 10 + m;
            int off = (r - 5) * 2 + lg.idx / 2 - 364 * k;
            f.ko = off == 0 ? now.plus(todayOff[lg.idx * 3 + m], ChronoUnit.MINUTES) : today.plusDays(off).atTime(13 + m * 2, m == 1 ? 30 : 0).toInstant(ZoneOffset.UTC);
            long mins = Duration.between(f.ko, now).toMinutes();
            f.st = mins < 0 ? "NS" : mins <= 45 ? "1H" : mins < 60 ? "HT" : mins < 110 ? "2H" : "FT";
            f.el = mins < 0 ? null : mins <= 45 ? Integer.valueOf((int) Math.max(1, mins)) : mins < 60 ? Integer.valueOf(45) : mins < 110 ? Integer.valueOf((int) Math.min(90, mins - 15)) : Integer.valueOf(90);
            f.referee = REFS[f.id % REFS.length];
            fixtures.put(f.id, f);
            if (f.started()) gen(f);
        }
        seedUsers();
    }

    static void move(Player p, Team from, LocalDate when) {
        p.from = from;
        p.moved = when;
        p.fee = p.id % 3 == 0 ? "Loan" : p.id % 5 == 0 ? "Free" : "\u20ac " + (1 + p.id % 9) + "." + (p.id % 10) + "M";
    }

    // events of a started match, drawn from the teams' strengths; a live match keeps those up to its minute
    static void gen(Fx f) {
        Random r = new Random(f.id);
        double[] lam = lam(f.home, f.away);
        for (int side = 0; side < 2; side++) {
            Team t = side == 0 ? f.home : f.away;
            List<List<Player>> u = lineup(f, t);
            List<Player> outs = new ArrayList<>(u.get(0).subList(1, 11)), ins = new ArrayList<>();
            for (Player p : u.get(1)) if (!p.pos.equals("Goalkeeper")) ins.add(p);
            Collections.shuffle(outs, r);
            for (int i = 0; i < 3 && i < ins.size(); i++) f.ev.add(new Ev(55 + r.nextInt(31), t, ins.get(i), outs.get(i), "subst", "Substitution " + (i + 1)));
            for (int i = poisson(r, lam[side]); i > 0; i--) {
                int min = 1 + r.nextInt(90);
                List<Player> on = f.onPitch(t, min);
                Player sc = pick(r, on, null);
                boolean pen = r.nextInt(10) == 0;
                f.ev.add(new Ev(min, t, sc, pen || r.nextInt(10) < 3 ? null : pick(r, on, sc), "Goal", pen ? "Penalty" : "Normal Goal"));
            }
            for (int i = 0, y = poisson(r, 1.7); i < y || i == y && r.nextInt(20) == 0; i++) {
                int min = 1 + r.nextInt(90);
                List<Player> on = f.onPitch(t, min);
                f.ev.add(new Ev(min, t, on.get(1 + r.nextInt(on.size() - 1)), null, "Card", i == y ? "Red Card" : "Yellow Card"));
            }
        }
        f.ev.removeIf(e -> e.min > f.minutes());
        f.ev.sort(Comparator.comparingInt(e -> e.min));
    }

    static int poisson(Random r, double l) {
        double L = Math.exp(-l), p = 1;
        int k = 0;
        do { k++; p *= r.nextDouble(); } while (p > L);
        return k - 1;
    }

    static Player pick(Random r, List<Player> on, Player not) {
        int[] w = {0, 1, 3, 5};
        int tot = 0;
        for (Player p : on) if (p != not) tot += w["GDMA".indexOf(p.pos.charAt(0))];
        int x = r.nextInt(tot);
        for (Player p : on) if (p != not && (x -= w["GDMA".indexOf(p.pos.charAt(0))]) < 0) return p;
        return on.get(on.size() - 1);
    }

    static void seedUsers() {
        String[] names = {"GoalGetter", "TacticBoard", "NightOwlFan"}, cc = {"DE", "GB", "TR"};
        List<User> us = new ArrayList<>();
        for (int i = 0; i < 3; i++) { User u = newUser(names[i], "seed-token-" + (i + 1)); u.country = cc[i]; us.add(u); }
        us.get(0).follows.addAll(List.of(us.get(1).id, us.get(2).id));
        us.get(1).follows.add(us.get(0).id);
        List<Fx> past = sorted(f -> f.done() && f.season == S), next = sorted(f -> !f.started() && f.season == S), live = sorted(Fx::live);
        for (int i = 0; i < 3; i++) {
            List<Fx> two = List.of(past.get(past.size() - 1 - i * 2), past.get(past.size() - 2 - i * 2));
            List<Map<String, Object>> sel = new ArrayList<>();
            for (Fx f : two) sel.add(pick(f, i));
            coupon(us.get(i), 50 + i * 25, sel, two.get(1).ko.minus(1, ChronoUnit.DAYS), null);
            List<Map<String, Object>> sel2 = new ArrayList<>(List.of(pick(next.get(i), i + 1)));
            if (i < live.size()) sel2.add(pick(live.get(i), i));
            coupon(us.get(i), 20 + i * 10, sel2, Instant.now().minus(2 + i, ChronoUnit.HOURS), null); // before the coupons the app adds, whatever the hour
        }
        settle();
    }

    static Map<String, Object> pick(Fx f, int kind) {
        double[] p = probs(grid(f));
        String t = p[0] >= p[2] ? "1" : "2";
        Object[][] c = {{"matchResult", t, null, p[t.equals("1") ? 0 : 2]}, {"overUnder", "over", 2.5, p[5]}, {"BTTS", true, null, p[3]},
                {"doubleChance", t.equals("1") ? "1X" : "X2", null, p[1] + p[t.equals("1") ? 0 : 2]}};
        Object[] x = c[kind % 4];
        return o("fx", f.id, "oddType", x[0], "p1", x[1], "p2", x[2], "ratio", odd((Double) x[3], 1.04 + 11 % 5 * 0.012));
    }

    // ---------- small helpers ----------
    static List<Fx> sorted(Predicate<Fx> p) {
        return fixtures.values().stream().filter(p).sorted(Comparator.comparing((Fx x) -> x.ko).thenComparing(x -> x.id)).collect(Collectors.toList());
    }

    static Fx fx(Object id) { return id == null ? null : fixtures.get(n(id)); }
    static Player player(Object id) { int i = n(id) - 70001; return i >= 0 && i < players.size() ? players.get(i) : null; }
    static League league(String id) { return leagues.stream().filter(x -> String.valueOf(x.id).equals(id)).findFirst().orElse(null); }
    static LocalDate day(Fx f, ZoneId z) { return f.ko.atZone(z).toLocalDate(); }
    static String fmt(Instant t, ZoneId z) { return t.atZone(z).format(ISO); }
    static boolean in(LocalDate d, LocalDate a, LocalDate b) { return !d.isBefore(a) && !d.isAfter(b); }
    static double round2(double x) { return Math.round(x * 100) / 100.0; }
    static String oid() { return String.format("%08x%016x", System.currentTimeMillis() / 1000, RND.nextLong()); }

    static String longStatus(String st) {
        switch (st) {
            case "NS": return "Not Started";
            case "1H": return "First Half";
            case "HT": return "Halftime";
            case "2H": return "Second Half";
            default: return "Match Finished";
        }
    }

    static ZoneId zone(String tz) {
        try { return tz == null || tz.isEmpty() ? UTC : ZoneId.of(tz); } catch (Exception e) { return UTC; }
    }

    static LocalDate date(String s, LocalDate def) {
        try { return s == null || s.isEmpty() ? def : LocalDate.parse(s.trim()); } catch (Exception e) { return def; }
    }

    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static List<Object> l(Object... v) { return new ArrayList<>(Arrays.asList(v)); }

    @SuppressWarnings("unchecked")
    static Map<String, Object> m(Object x) { return x instanceof Map ? (Map<String, Object>) x : new LinkedHashMap<>(); }

    @SuppressWarnings("unchecked")
    static List<Object> ls(Object x) { return x instanceof List ? (List<Object>) x : new ArrayList<>(); }

    static String s(Object x) {
        if (x instanceof Double && (Double) x == Math.rint((Double) x)) return String.valueOf(((Double) x).longValue());
        return x == null ? null : String.valueOf(x);
    }

    static double d(Object x) {
        if (x instanceof Number) return ((Number) x).doubleValue();
        try { return Double.parseDouble(String.valueOf(x).trim()); } catch (Exception e) { return 0; }
    }

    static int n(Object x) { return (int) d(x); }
}

class League { int id, idx; String name, country, code; final List<Team> teams = new ArrayList<>(); }

class Team {
    int id, rating, founded, capacity; String name, city, venue, formation, coach; League lg;
    final List<Player> squad = new ArrayList<>();
}

class Player {
    int id, k, number, height, weight; String first, last, pos, nat, injury, fee; Team team, from; LocalDate birth, hurt, moved;
    String name() { return first.charAt(0) + ". " + last; }
}

class Ev {
    final int min; final Team team; final Player player, assist; final String type, detail;
    Ev(int min, Team team, Player player, Player assist, String type, String detail) {
        this.min = min; this.team = team; this.player = player; this.assist = assist; this.type = type; this.detail = detail;
    }
    boolean isGoal() { return type.equals("Goal") && !detail.equals("Missed Penalty"); }
    Team scorer(Fx f) { return detail.equals("Own Goal") ? f.other(team) : team; }
}

class Fx {
    int id, season, round; League lg; Team home, away; Instant ko; String st, referee; Integer el;
    final List<Ev> ev = new ArrayList<>();
    boolean started() { return !st.equals("NS"); }
    boolean done() { return Backend.DONE.contains(st); }
    boolean live() { return Backend.LIVE.contains(st); }
    boolean has(Team t) { return home == t || away == t; }
    Team other(Team t) { return t == home ? away : home; }
    int minutes() { return el == null ? 0 : done() ? 90 : el; }
    int goals(Team t) { int g = 0; for (Ev e : ev) if (e.isGoal() && e.scorer(this) == t) g++; return g; }
    List<Player> squad(Team t) {
        List<Player> r = new ArrayList<>();
        for (Player p : Backend.players) if (Backend.teamAt(p, Backend.day(this, Backend.UTC)) == t) r.add(p);
        return r;
    }
    List<Player> onPitch(Team t, int min) {
        List<Player> on = new ArrayList<>(Backend.lineup(this, t).get(0));
        for (Ev e : ev) if (e.team == t && e.type.equals("subst") && e.min < min) { on.remove(e.assist); on.add(e.player); }
        return on;
    }
}

class Line {
    static final List<String> K = List.of("apps", "lineups", "min", "in", "out", "bench", "g", "a", "yc", "rc", "psc", "pmi", "sh", "shOn", "pas", "key",
            "acc", "tk", "blk", "int", "du", "duW", "drA", "drS", "drP", "fD", "fC", "off", "sav", "conc", "pwon", "pcom");
    final int[] v = new int[K.size()];
    double rat; int nr;
    int g(String k) { return v[K.indexOf(k)]; }
    void p(String k, int x) { v[K.indexOf(k)] += x; }
    void add(Line o) { for (int i = 0; i < v.length; i++) v[i] += o.v[i]; rat += o.rat; nr += o.nr; }
}

class User {
    String id, name, fb, email, img, created, last, lang = "en", country = "US"; double bal = 1000;
    final Set<String> follows = new LinkedHashSet<>();
}

class Coupon {
    String id, created, fb; User user; double price; boolean pub = true, closed; int likes; List<Map<String, Object>> sel;

    String state() { return String.valueOf(json().get("done")); }

    Map<String, Object> json() {
        double tot = 1, cnt = 1;
        int fin = 0, ok = 0, bad = 0;
        List<Object> fs = new ArrayList<>();
        for (Map<String, Object> s : sel) {
            Fx f = Backend.fixtures.get(Backend.n(s.get("fx")));
            String d = Backend.selState(f, s);
            double r = Backend.d(s.get("ratio")), cr = d.equals("won") ? r : d.equals("cancel") ? 1 : d.equals("lost") ? 0 : r;
            tot *= r;
            cnt *= cr;
            if (f.done()) fin++;
            if (d.equals("won") || d.equals("cancel")) ok++;
            if (d.equals("lost")) bad++;
            Map<String, Object> fx = Backend.fx(f, Backend.UTC);
            fs.add(Backend.o("fixture", Backend.o("id", f.id, "date", Backend.ISO_MS.format(f.ko), "status", Backend.o("long", Backend.longStatus(f.st), "short", f.st, "elapsed", f.el)),
                    "teams", fx.get("teams"), "goals", fx.get("goals"), "league", Backend.o("id", f.lg.id, "name", f.lg.name, "country", f.lg.country, "logo", Backend.logo(f.lg)),
                    "oddType", s.get("oddType"), "parameter1", s.get("p1"), "parameter2", s.get("p2"), "staticRatio", r, "countedRatio", cr, "done", d,
                    "statusCat", f.done() ? "f" : f.started() ? "l" : "n", "date", Backend.ISO_MS.format(f.ko)));
        }
        String done = bad > 0 ? "lost" : fin == sel.size() ? "won" : "active";
        double won = done.equals("won") ? Backend.round2(price * cnt) : 0;
        return Backend.o("_id", id, "userID", user.id, "userName", user.name, "price", price, "public", pub, "totalXWinnings", Backend.round2(tot),
                "countedXWinnings", done.equals("won") ? Backend.round2(cnt) : 0, "totalPriceWinning", Backend.round2(price * tot), "countedPriceWinning", won,
                "priceWinning", won, "createdAt", created, "done", done, "totalFixturesCount", sel.size(), "finishedFixturesCount", fin,
                "successfullFixturesCount", ok, "failedFixturesCount", bad, "profileImagePath", user.img, "votes", Backend.o("like", likes, "count", likes), "fixtures", fs);
    }
}

// SignalR hub over long polling: negotiate, GET poll (?id=token), POST send, DELETE close; JSON hub protocol, 0x1e separated.
class Hub {
    static final String RS = "\u001e";
    static final Map<String, Conn> conns = new ConcurrentHashMap<>();

    static class Conn {
        final String id = Backend.oid(), token = UUID.randomUUID().toString();
        final BlockingQueue<String> out = new LinkedBlockingQueue<>();
        volatile String user;
        volatile boolean open = true, polled, shaken;
    }

    static Backend.Resp handle(String meth, String p, Map<String, String> q, byte[] body) throws InterruptedException {
        if (p.endsWith("/negotiate")) {
            Conn c = new Conn();
            conns.put(c.token, c);
            // Only LongPolling with the Text format is offered in this stub, whereas an ASP.NET
            // Core SignalR server by default also lists the WebSockets and ServerSentEvents
            // transports in its negotiate answer.
            return Backend.json(200, Backend.o("connectionId", c.id, "connectionToken", c.token, "negotiateVersion", 1,
                    "availableTransports", Backend.l(Backend.o("transport", "LongPolling", "transferFormats", Backend.l("Text")))));
        }
        Conn c = conns.get(String.valueOf(q.get("id")));
        if (c == null) return Backend.text(404, "No Connection with that ID");
        if (meth.equals("DELETE")) {
            close(c);
            return Backend.text(202, "");
        }
        if (meth.equals("GET")) {
            if (!c.polled) { c.polled = true; return Backend.text(200, ""); }
            // A poll waits at most 15 seconds and then answers with a ping record (type 6).
            // ASP.NET Core's long polling instead holds a poll for up to 90 seconds by default
            // and, on timeout, answers 200 with an empty body.
            String msg = c.open ? c.out.poll(15, TimeUnit.SECONDS) : null;
            if (!c.open) { conns.remove(c.token); return Backend.text(204, ""); }
            StringBuilder sb = new StringBuilder(msg == null ? "{\"type\":6}" + RS : msg);
            for (String more; (more = c.out.poll()) != null; ) sb.append(more);
            return Backend.text(200, sb.toString());
        }
        for (String rec : new String(body, StandardCharsets.UTF_8).split(RS)) {
            if (rec.isBlank()) continue;
            Map<String, Object> m = Backend.m(Json.parse(rec));
            // The first record on a connection is taken as the handshake and always answered with
            // "{}", whatever protocol or version it names. SignalR instead answers an unsupported
            // protocol with an error in the handshake response.
            if (!c.shaken) { c.shaken = true; c.out.add("{}" + RS); continue; }
            int type = Backend.n(m.get("type"));
            if (type == 7) close(c);
            if (type == 1 && "UserConnectionIdGuncelle".equals(m.get("target"))) {
                c.user = Backend.s(Backend.ls(m.get("arguments")).isEmpty() ? null : Backend.ls(m.get("arguments")).get(0));
                System.out.println("hub: connection " + c.id + " belongs to user " + c.user);
            }
            // Every invocation that carries an invocationId gets a completion with a null result,
            // including targets other than UserConnectionIdGuncelle that the stub does not run. A
            // SignalR hub answers a method it does not have with a completion carrying an error.
            if (type == 1 && m.get("invocationId") != null)
                c.out.add(Json.write(Backend.o("type", 3, "invocationId", m.get("invocationId"), "result", null)) + RS);
        }
        return Backend.text(200, "");
    }

    static void close(Conn c) {
        c.open = false;
        c.out.add("");
    }

    static int send(Predicate<String> who, String target, Object... args) {
        int n = 0;
        for (Conn c : conns.values())
            if (c.open && c.shaken && who.test(c.user)) {
                c.out.add(Json.write(Backend.o("type", 1, "target", target, "arguments", Arrays.asList(args))) + RS);
                n++;
            }
        return n;
    }
}

class Json {
    final String s;
    int i;

    Json(String s) { this.s = s; }

    static Object parse(String s) { return new Json(s).val(); }

    void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

    Object val() {
        ws();
        char c = s.charAt(i);
        if (c == '{') {
            Map<String, Object> m = new LinkedHashMap<>();
            i++;
            ws();
            if (s.charAt(i) == '}') { i++; return m; }
            while (true) {
                String k = (String) val();
                ws();
                i++;
                m.put(k, val());
                ws();
                if (s.charAt(i++) == '}') return m;
            }
        }
        if (c == '[') {
            List<Object> l = new ArrayList<>();
            i++;
            ws();
            if (s.charAt(i) == ']') { i++; return l; }
            while (true) {
                l.add(val());
                ws();
                if (s.charAt(i++) == ']') return l;
            }
        }
        if (c == '"') {
            StringBuilder b = new StringBuilder();
            i++;
            for (char d; (d = s.charAt(i++)) != '"'; ) {
                if (d != '\\') { b.append(d); continue; }
                char e = s.charAt(i++);
                if (e == 'u') { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                else b.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e == 'b' ? '\b' : e == 'f' ? '\f' : e);
            }
            return b.toString();
        }
        for (String w : new String[]{"true", "false", "null"})
            if (s.startsWith(w, i)) { i += w.length(); return w.equals("null") ? null : Boolean.valueOf(w); }
        int st = i;
        while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
        String n = s.substring(st, i);
        if (n.isEmpty()) throw new IllegalArgumentException("bad JSON at " + st);
        return n.matches("-?\\d{1,18}") ? (Object) Long.valueOf(n) : (Object) Double.valueOf(n);
    }

    static String write(Object o) {
        StringBuilder b = new StringBuilder();
        w(b, o);
        return b.toString();
    }

    static void w(StringBuilder b, Object o) {
        if (o instanceof Map) {
            b.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) { b.append(sep); str(b, String.valueOf(e.getKey())); b.append(':'); w(b, e.getValue()); sep = ","; }
            b.append('}');
        } else if (o instanceof Collection) {
            b.append('[');
            String sep = "";
            for (Object x : (Collection<?>) o) { b.append(sep); w(b, x); sep = ","; }
            b.append(']');
        } else if (o == null || o instanceof Double && !Double.isFinite((Double) o)) b.append("null");
        else if (o instanceof Number || o instanceof Boolean) b.append(o);
        else str(b, o.toString());
    }

    static void str(StringBuilder b, String s) {
        b.append('"');
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        b.append('"');
    }
}
