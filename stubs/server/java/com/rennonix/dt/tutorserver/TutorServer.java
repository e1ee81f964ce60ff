/*
 * Stands in for the tutoring server the app talks to (ApiConfig's base URL, port 9001): the
 * /api/tourist and /api/user/{userId}/users endpoints and the class page. All answers are worked
 * out from tutor-data.json (users, plans, courses as day offsets; a start "now" is the server's
 * start time minus 10 minutes, "now+N"/"now-N" the start time plus/minus N minutes) and the state
 * kept since.
 */
package com.rennonix.dt.tutorserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

public class TutorServer {
    static final int PORT = 9001;
    static final String BASE = "http://api.tutor-service.example:" + PORT + "/";
    static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Gson GSON = new Gson();
    static final Random RANDOM = new Random();

    static class Data {
        List<User> users;
        List<String> refused;
        String version, minVersion, url;
    }

    static class User {
        int id;
        String username, password, school, myClass;
        double unassignedHours;
        List<Plan> plans = new ArrayList<>();
        List<Course> courses = new ArrayList<>();
    }

    static class Plan {
        String subject;
        Map<String, String> teacherUserId;
        double totalHours, usedHours;
    }

    static class Course {
        int id, type, offset, minutes;
        String key, subject, teacher, title, start;
        boolean video, absent, cancelled;
        transient LocalTime time;

        LocalDateTime begin() {
            return LocalDate.now().plusDays(offset).atTime(time);
        }
    }

    /** A sent SMS code and when it was sent. */
    static class Sms {
        String code;
        LocalDateTime at;
    }

    private final Data data;
    private final Map<String, List<Sms>> sms = new HashMap<>();

    TutorServer(Data data) {
        this.data = data;
        LocalTime now = LocalTime.now();
        for (User u : data.users) {
            for (Course c : u.courses) {
                // relative starts stay within today, so near midnight they meet at its ends
                int delta = c.start.equals("now") ? -10
                        : c.start.startsWith("now") ? Integer.parseInt(c.start.substring(3).replace("+", "")) : 0;
                int m = Math.max(0, Math.min(now.getHour() * 60 + now.getMinute() + delta, 1439));
                c.time = c.start.startsWith("now") ? LocalTime.of(m / 60, m % 60) : LocalTime.parse(c.start);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        create().start();
        System.out.println("TutorServer listening on 127.0.0.1:" + PORT);
    }

    /** Starts the server on a daemon thread unless the port is taken (one is running already). */
    public static synchronized void ensureStarted() {
        try {
            HttpServer server = create();
            Thread t = new Thread(server::start, "tutor-server");
            t.setDaemon(true);
            t.start();
            t.join();
        } catch (BindException e) {
            // already running
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    static HttpServer create() throws IOException {
        String file = System.getProperty("tutor.data", "stubs/server/tutor-data.json");
        Data data = GSON.fromJson(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8), Data.class);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        TutorServer tutor = new TutorServer(data);
        server.createContext("/", tutor::handle);
        return server;
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, Object> reply;
        try {
            Map<String, String> p = params(ex.getRequestURI().getRawQuery());
            if ("POST".equals(ex.getRequestMethod())) {
                p.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            if (path.startsWith("/class/")) {
                classPage(ex, path.substring(7));
                return;
            }
            reply = route(ex.getRequestMethod(), path, p);
        } catch (RuntimeException e) {
            reply = error(400, "请求参数错误");
        }
        byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        System.out.println(ex.getRequestMethod() + " " + path + " -> " + reply.get("code"));
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        send(ex, 200, body);
    }

    Map<String, Object> route(String method, String path, Map<String, String> p) {
        String[] s = path.split("/");
        if (s.length == 4 && s[1].equals("api") && s[2].equals("tourist")) {
            switch (s[3]) {
                case "sendSms":
                    return "GET".equals(method) ? ok(sendSms(p.get("mobileNo"))) : badMethod();
                case "newUserLogin":
                    return "POST".equals(method) ? newUserLogin(p.get("mobileNo"), p.get("code")) : badMethod();
                case "login":
                    return "POST".equals(method) ? login(p.get("username"), p.get("pwd")) : badMethod();
                case "updateVersion":
                    return "GET".equals(method) ? ok(m("version", data.version, "forcibleUpdate",
                            compare(p.get("version"), data.minVersion) < 0 ? 1 : 0, "url", data.url)) : badMethod();
            }
        } else if (s.length == 6 && s[1].equals("api") && s[2].equals("user") && s[4].equals("users")) {
            boolean pwd = s[5].equals("verifyPwd") || s[5].equals("modifyPwd");
            if (!(pwd ? "POST" : "GET").equals(method)) return badMethod();
            User u = null;
            for (User x : data.users) {
                if (String.valueOf(x.id).equals(s[3])) u = x;
            }
            if (pwd) {
                if (u == null) return error(400, "用户不存在");
                return s[5].equals("verifyPwd") ? verifyPwd(u, p.get("pwd")) : modifyPwd(u, p.get("pwd1"), p.get("pwd2"));
            }
            // Only the username parameter is checked here; the tokens handed out at login and by
            // classStatus are never compared against anything.
            if (u == null || !u.username.equals(p.get("username"))) return error(401, "登录信息已过期,请重新登录");
            String subject = p.get("subject");
            Predicate<Course> bySubject = c -> subject == null || subject.isEmpty() || subject.equals(c.subject);
            LocalDate today = LocalDate.now();
            switch (s[5]) {
                case "todayClass":
                    return ok(courses(u, bySubject.and(c -> c.begin().toLocalDate().equals(today)), false, 0));
                case "futureClass":
                    return ok(courses(u, bySubject.and(c -> c.begin().toLocalDate().isAfter(today)), false, page(p)));
                case "classPlayback":
                    return ok(courses(u, bySubject.and(c -> c.begin().toLocalDate().isBefore(today)), true, page(p)));
                case "classStatus":
                    return classStatus(u, subject, p.get("classDate"));
                case "calendarIndex":
                case "calendarDetails":
                    String[] d = p.get("date").split("-");
                    LocalDate day = LocalDate.of(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2]));
                    boolean month = s[5].equals("calendarIndex");
                    return ok(courses(u, c -> month ? c.begin().getYear() == day.getYear() && c.begin().getMonth() == day.getMonth()
                            : c.begin().toLocalDate().equals(day), false, 0));
                case "myInformation":
                    return ok(m("username", u.username, "school", u.school, "myClass", u.myClass,
                            "unassignedHours", u.unassignedHours, "rennonixUserTeachingPlanLis", u.plans));
            }
        }
        return error(404, "接口不存在");
    }

    Map<String, Object> sendSms(String phone) {
        if (data.refused.contains(phone)) return m("code", "602", "desc", "该手机号无法接收验证码");
        List<Sms> sent = sms.computeIfAbsent(phone, k -> new ArrayList<>());
        LocalDateTime now = LocalDateTime.now();
        if (sent.stream().filter(x -> x.at.isAfter(now.minusHours(1))).count() >= 3) {
            return m("code", "603", "desc", "1小时内发送次数超过限制");
        }
        Sms x = new Sms();
        x.code = String.format("%04d", RANDOM.nextInt(10000));
        x.at = now;
        sent.add(x);
        // The code only goes to this server's console, so a run reads it there; no SMS is sent.
        System.out.println("SMS to " + phone + ": 验证码 " + x.code);
        return m("code", "601", "desc", "验证码已发送");
    }

    Map<String, Object> newUserLogin(String phone, String code) {
        List<Sms> sent = sms.get(phone);
        Sms last = sent == null ? null : sent.get(sent.size() - 1);
        if (last == null || !last.code.equals(code) || last.at.isBefore(LocalDateTime.now().minusMinutes(5))) {
            return error(400, "验证码错误");
        }
        User u = find(phone);
        if (u == null) {
            u = new User();
            u.id = data.users.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
            u.username = phone;
            u.school = "";
            u.myClass = "";
            // New users, like changed passwords and sent codes, live only in memory and are lost
            // when the server stops; tutor-data.json is never written.
            data.users.add(u);
        }
        return loginReply(u);
    }

    Map<String, Object> login(String username, String pwd) {
        User u = find(username);
        if (u == null) return error(400, "用户不存在");
        if (u.password == null || !u.password.equals(pwd)) return error(400, "密码错误");
        return loginReply(u);
    }

    Map<String, Object> verifyPwd(User u, String pwd) {
        return u.password != null && u.password.equals(pwd) ? ok(m("code", "588", "desc", "密码正确"))
                : ok(m("code", "587", "desc", "原密码错误"));
    }

    Map<String, Object> modifyPwd(User u, String pwd1, String pwd2) {
        if (pwd1 == null || !pwd1.equals(pwd2)) return ok(m("code", "589", "desc", "两次密码输入不一致"));
        if (pwd1.length() < 6) return ok(m("code", "589", "desc", "密码最少为6位"));
        u.password = pwd1;
        return ok(m("code", "588", "desc", "修改成功"));
    }

    Map<String, Object> classStatus(User u, String subject, String classDate) {
        for (Course c : u.courses) {
            LocalDateTime b = c.begin();
            if (c.subject.equals(subject) && b.format(FMT).equals(classDate)) {
                LocalDateTime now = LocalDateTime.now();
                boolean on = !now.isBefore(b) && now.isBefore(b.plusMinutes(c.minutes));
                return ok(m("status", on ? 1 : 0, "url", BASE + "class/" + c.key, "newToken", token(), "key", c.key));
            }
        }
        return error(400, "课程不存在");
    }

    /** The user's matching courses as CourseEntity maps, by time; page > 0 gives that page of 5. */
    List<Map<String, Object>> courses(User u, Predicate<Course> filter, boolean descending, int page) {
        List<Course> list = new ArrayList<>();
        for (Course c : u.courses) {
            if (filter.test(c)) list.add(c);
        }
        Comparator<Course> order = Comparator.comparing(Course::begin);
        list.sort(descending ? order.reversed() : order);
        if (page > 0) list = list.subList(Math.min((page - 1) * 5, list.size()), Math.min(page * 5, list.size()));
        List<Map<String, Object>> out = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        for (Course c : list) {
            LocalDateTime end = c.begin().plusMinutes(c.minutes);
            boolean ended = end.isBefore(now);
            out.add(m("classAbsenceLogId", c.absent ? c.id : 0, "classCancelLogId", c.cancelled ? c.id : 0,
                    "class_date", c.begin().format(FMT), "id", c.id, "key", c.key, "subject", c.subject,
                    "teacher", c.teacher, "title", c.title, "type", c.type, "endTime", ended ? end.format(FMT) : null,
                    "isvideo", c.video && ended ? 1 : 0));
        }
        return out;
    }

    void classPage(HttpExchange ex, String key) throws IOException {
        String title = null;
        for (User u : data.users) {
            for (Course c : u.courses) {
                if (c.key.equals(key)) title = c.title;
            }
        }
        int code = title == null ? 404 : 200;
        String html = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + (title == null ? "课程不存在" : title)
                + "</title></head><body><h3>" + (title == null ? "课程不存在" : title) + "</h3>"
                + "<button onclick=\"app('leaveRoom')\">离开教室</button> "
                + "<button onclick=\"app('switchToAudioOnly')\">纯语音</button> "
                + "<button onclick=\"app('chooseImage')\">选择图片</button><br><img id=\"img\" width=\"200\">"
                + "<script>var yyapp=window.yyapp||{};window.yyapp=yyapp;"
                + "function app(n){if(yyapp[n])yyapp[n]();}"
                + "try{yyapp.imageChoosed=function(b){document.getElementById('img').src='data:image/jpeg;base64,'+b;};}catch(e){}"
                + "</script></body></html>";
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + code);
        ex.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
        send(ex, code, html.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    User find(String username) {
        for (User u : data.users) {
            if (u.username.equals(username)) return u;
        }
        return null;
    }

    Map<String, Object> loginReply(User u) {
        return ok(m("id", u.id, "username", u.username, "token", token()));
    }

    static int page(Map<String, String> p) {
        String s = p.get("pageNum");
        return s == null ? 1 : Math.max(1, Integer.parseInt(s));
    }

    /** Compares dotted version numbers such as "0.9.0" and "1.0.0". */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static Map<String, String> params(String s) {
        Map<String, String> p = new HashMap<>();
        if (s == null || s.isEmpty()) return p;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return p;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return m("code", 200, "msg", "成功", "data", data);
    }

    static Map<String, Object> error(int code, String msg) {
        return m("code", code, "msg", msg);
    }

    static Map<String, Object> badMethod() {
        return error(405, "请求方式错误");
    }
}
