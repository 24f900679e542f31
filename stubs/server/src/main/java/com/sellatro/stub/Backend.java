/*
 * Stands in for the apps' backend: one method per endpoint that either app's OnlineApi calls, named
 * like the last segment of the endpoint's path. What the apps send (accounts, details, sign-ins,
 * scores, coupons, job-wanted records, intentions, feedback, posts and their photos, Aikai sign-ups,
 * driver codes, check-ins, invoices, training appointments...) is kept in memory and read back;
 * what only the backend's operators fill (recruitment, news, station times, menus, leases, shop
 * items, petrol stations, training plans, the upgrade file...) comes from the seed file. Answers use
 * the JSON field names of the beans in com.sellatro.safelytaxi.entry. Like the backend, it tells a
 * device that its account logged in elsewhere through the apps' RabbitMQ broker.
 */
package com.sellatro.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeoutException;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class Backend {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final JsonObject mSeed;
    private final Random mRandom = new Random();
    private int mNextId = 1;

    /**
     * Accounts by phone: phone, password, createTime, token (the device that last logged in),
     * score, signDate and user (the UserBean posted by registered).
     */
    private final Map<String, JsonObject> mAccounts = new HashMap<>();
    /**
     * The last sign-up code sent to each phone, which accountRegistered asks for.
     */
    private final Map<String, String> mSmsCodes = new HashMap<>();
    private final List<JsonObject> mScores = new ArrayList<>();
    private final List<JsonObject> mCoupons = new ArrayList<>();
    private final List<JsonObject> mJobs = new ArrayList<>();
    private final List<JsonObject> mIntentions = new ArrayList<>();
    private final List<JsonObject> mFeedback = new ArrayList<>();
    private final List<JsonObject> mPosts = new ArrayList<>();
    private final Map<String, byte[]> mPictures = new HashMap<>();
    private final List<JsonObject> mCkRecords = new ArrayList<>();
    private final Map<String, JsonObject> mAikai = new HashMap<>();
    private final Map<String, String> mAikaiCodes = new HashMap<>();
    private final Map<String, JsonObject> mDriverCodes = new HashMap<>();
    private final Map<String, JsonObject> mCheckIns = new HashMap<>();
    private final List<JsonObject> mInvoices = new ArrayList<>();
    private final List<JsonObject> mAppointments = new ArrayList<>();
    private final Map<String, String> mOilMembers = new HashMap<>();
    private final ExecutorService mBroker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "stub-broker");
        thread.setDaemon(true);
        return thread;
    });

    Backend(String seedFile) throws IOException {
        mSeed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * The endpoint's answer (a JsonElement, text or bytes), or null for a path no endpoint has.
     */
    Object answer(StubServer.Request r) throws Exception {
        if (r.name.endsWith(".txt")) return upgradeFile();
        Method endpoint;
        try {
            endpoint = Backend.class.getDeclaredMethod(r.name, StubServer.Request.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
        try {
            return endpoint.invoke(this, r);
        } catch (InvocationTargetException e) {
            throw (Exception) e.getCause();
        }
    }

    /******************************** accounts ********************************/

    Object getSmsCode(StubServer.Request r) {
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mSmsCodes.put(r.get("phone"), code);
        return ok(code);
    }

    Object accountRegistered(StubServer.Request r) {
        if (mAccounts.containsKey(r.get("phone"))) return fail("该手机号已注册");
        if (!r.get("smsCode").equals(mSmsCodes.get(r.get("phone")))) return fail("验证码输入错误");
        mSmsCodes.remove(r.get("phone"));
        mAccounts.put(r.get("phone"), obj("phone", r.get("phone"), "password", r.get("password"),
                "createTime", r.get("createTime"), "score", 0));
        return ok("注册成功");
    }

    /**
     * A token other than the one the account last logged in with answers loginState 1: the app
     * then asks for the ID number and sends compareMsg.
     */
    Object login(StubServer.Request r) {
        JsonObject account = mAccounts.get(r.get("userName"));
        if (account == null || !r.get("password").equals(str(account, "password"))) return fail("账号或密码错误");
        String token = str(account, "token");
        if (token != null && !token.equals(r.get("token"))) return ok(loginBean(account, 1));
        account.addProperty("token", r.get("token"));
        return ok(loginBean(account, 0));
    }

    Object compareMsg(StubServer.Request r) {
        JsonObject account = mAccounts.get(r.get("phone"));
        if (account == null) return fail("账号不存在");
        if (!r.get("idNumber").equals(str(user(account), "idNumber"))) return fail("身份证号码验证失败");
        String token = str(account, "token");
        account.addProperty("token", r.get("token"));
        if (token != null && !token.equals(r.get("token"))) loggedInElsewhere(token);
        return ok(loginBean(account, 0));
    }

    /**
     * Tells the device the account left, by its token, on the apps' broker (their mq.example, which
     * build/hosts points at this machine). Sent on its own thread: the answer to compareMsg neither
     * waits on the broker nor fails because of it.
     */
    private void loggedInElsewhere(String token) {
        mBroker.execute(() -> {
            ConnectionFactory factory = new ConnectionFactory();
            factory.setHost("localhost");
            factory.setUsername("YOUR_USERNAME");
            factory.setPassword("YOUR_PASSWORD");
            factory.setVirtualHost("wyc_host");
            try (Connection connection = factory.newConnection(); Channel channel = connection.createChannel()) {
                channel.exchangeDeclare("directExchange", "direct", true);
                channel.basicPublish("directExchange", token, null, "{\"type\":1,\"msg\":\"\"}".getBytes(StandardCharsets.UTF_8));
            } catch (IOException | TimeoutException e) {
                e.printStackTrace();
            }
        });
    }

    Object forgotPassword(StubServer.Request r) {
        JsonObject account = mAccounts.get(r.get("phone"));
        if (account == null) return fail("账号不存在");
        if (!r.get("idNumber").equals(str(user(account), "idNumber"))) return fail("手机号与身份证号码不匹配");
        return ok("验证成功");
    }

    Object changePassword(StubServer.Request r) {
        JsonObject account = mAccounts.get(r.get("userName"));
        if (account == null) return fail("账号不存在");
        account.addProperty("password", r.get("password"));
        return ok("修改成功");
    }

    /**
     * The driver's details (DetailsActivity): kept as the account's UserBean, which login answers.
     */
    Object registered(StubServer.Request r) {
        JsonObject account = mAccounts.get(r.get("phone"));
        if (account == null) return fail("账号不存在");
        JsonObject user = record(r, "sex", "sjlx", "type");
        JsonObject old = user(account);
        user.addProperty("id", old == null ? mNextId++ : old.get("id").getAsInt());
        account.add("user", user);
        return ok("提交成功");
    }

    /**
     * The plate check of the details form: a plate is on record for one driver only.
     */
    Object verifyCphm(StubServer.Request r) {
        boolean taken = mAccounts.values().stream().anyMatch(a -> r.get("cphm").equals(str(user(a), "cph")));
        return taken ? fail("该车牌号已被登记") : ok("车牌号验证通过");
    }

    /**
     * The home page: the driver's score and coupon count, and the two newest items of each kind of
     * news.
     */
    Object getData(StubServer.Request r) {
        JsonObject account = mAccounts.get(r.get("phone"));
        JsonArray industry = new JsonArray();
        JsonArray service = new JsonArray();
        for (JsonElement item : mSeed.getAsJsonArray("consulting")) {
            JsonObject news = item.getAsJsonObject();
            JsonArray list = "服务区类".equals(str(news, "type")) ? service : industry;
            if (list.size() < 2) list.add(obj("title", str(news, "title"), "publishTime", str(news, "publishTime")));
        }
        return ok(obj("score", account == null ? 0 : account.get("score").getAsInt(),
                "coupon", filter(mCoupons, c -> r.get("phone").equals(str(c, "owner_id"))).size(),
                "industry", industry, "service", service));
    }

    /******************************** sign-in, scores, coupons ********************************/

    /**
     * "1" when the driver has signed in today, otherwise a failure: compositetaxi takes any success
     * as signed in, safelytaxi reads the "1".
     */
    Object isSign(StubServer.Request r) {
        JsonObject account = mAccounts.get(r.get("owner_id"));
        if (account == null || !today().equals(str(account, "signDate"))) return fail("当天未签到");
        return ok("1");
    }

    /**
     * The daily sign-in: 10 points and the day's free coupon, once a day.
     */
    Object userSign(StubServer.Request r) {
        return signIn(r.get("owner_id"));
    }

    Object getFreeCoupon(StubServer.Request r) {
        return signIn(r.get("phone"));
    }

    private Object signIn(String phone) {
        JsonObject account = mAccounts.get(phone);
        if (account == null) return fail("账号不存在");
        if (today().equals(str(account, "signDate"))) return fail("当天已经签到");
        account.addProperty("signDate", today());
        addScore(account, 10, "每日签到", "0");
        addCoupon(phone, "daily");
        return ok("签到成功");
    }

    private void addScore(JsonObject account, int points, String reason, String kind) {
        account.addProperty("score", account.get("score").getAsInt() + points);
        mScores.add(obj("owner_id", str(account, "phone"), "hqsj", now(), "gxsj", now(), "hqtj", reason,
                "jf", points, "jflx", kind, "qzid", ""));
    }

    private void addCoupon(String phone, String kind) {
        JsonObject coupon = mSeed.getAsJsonObject("coupons").getAsJsonObject(kind).deepCopy();
        coupon.addProperty("coupon_id", kind);
        String end = LocalDate.now().plusDays(coupon.remove("days").getAsInt()).toString();
        coupon.addProperty("id", mNextId++);
        coupon.addProperty("owner_id", phone);
        coupon.addProperty("hqsj", now());
        coupon.addProperty("gxsj", now());
        coupon.addProperty("yxqq", today());
        coupon.addProperty("yxqz", end);
        coupon.addProperty("zt", "0");
        mCoupons.add(coupon);
    }

    Object getAllScore(StubServer.Request r) {
        JsonObject account = mAccounts.get(r.get("owner_id"));
        return ok(String.valueOf(account == null ? 0 : account.get("score").getAsInt()));
    }

    Object getScoreRecord(StubServer.Request r) {
        return ok(filter(mScores, s -> r.get("owner_id").equals(str(s, "owner_id"))));
    }

    Object getPosCommodityMsg(StubServer.Request r) {
        return ok(filter(seed("shop"), s -> r.get("pos_id").equals(str(s, "pos_id"))));
    }

    /**
     * The message is IntegralActivity's ShopDefaultBean as JSON: owner_id and volumeEn, the chosen
     * shop items (commodity_id) and their number. Prices are the shop's own; each item bought
     * gives one coupon of its kind.
     */
    Object scoreToVolume(StubServer.Request r) {
        JsonObject order = JsonParser.parseString(r.get("message")).getAsJsonObject();
        JsonObject account = mAccounts.get(str(order, "owner_id"));
        if (account == null) return fail("账号不存在");
        int cost = 0;
        for (JsonElement volume : order.getAsJsonArray("volumeEn")) {
            cost += shopItem(volume).get("spdj").getAsInt() * volume.getAsJsonObject().get("number").getAsInt();
        }
        if (cost > account.get("score").getAsInt()) return fail("积分不足");
        for (JsonElement volume : order.getAsJsonArray("volumeEn")) {
            JsonObject item = shopItem(volume);
            int number = volume.getAsJsonObject().get("number").getAsInt();
            addScore(account, -item.get("spdj").getAsInt() * number, "兑换" + str(item, "spmc") + "×" + number, "1");
            for (int i = 0; i < number; i++) addCoupon(str(account, "phone"), str(item, "coupon_id"));
        }
        return ok("兑换成功");
    }

    private JsonObject shopItem(JsonElement volume) {
        int id = volume.getAsJsonObject().get("commodity_id").getAsInt();
        return filter(seed("shop"), s -> s.get("id").getAsInt() == id).get(0).getAsJsonObject();
    }

    Object getOnlyCoupon(StubServer.Request r) {
        return ok(filter(mCoupons, c -> r.get("owner_id").equals(str(c, "owner_id"))));
    }

    /**
     * "1" when the phone's details carry this ID number and a plate (an operating driver).
     */
    Object isYingYun(StubServer.Request r) {
        JsonObject user = user(mAccounts.get(r.get("sjhm")));
        String cph = str(user, "cph");
        boolean operating = r.get("zjhm").equals(str(user, "idNumber")) && cph != null && !cph.isEmpty();
        return ok(operating ? "1" : "0");
    }

    /******************************** recruitment, intentions, job-wanted records ********************************/

    Object operatorInvite(StubServer.Request r) {
        return ok(filter(seed("recruitment"), s -> r.get("inviteType").equals(str(s, "inviteType"))));
    }

    Object inviteUpload(StubServer.Request r) {
        mIntentions.add(record(r, "inviteId", "type", "status"));
        return ok("提交成功");
    }

    /**
     * The postings the driver declared an intention for, with the intention's type.
     */
    Object getUserIntention(StubServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement item : filter(mIntentions, i -> r.get("phone").equals(str(i, "phone")))) {
            JsonObject intention = item.getAsJsonObject();
            for (JsonElement posting : filter(seed("recruitment"), s -> str(s, "id").equals(str(intention, "inviteId")))) {
                JsonObject bean = posting.getAsJsonObject().deepCopy();
                bean.add("inviteType", intention.get("type"));
                list.add(bean);
            }
        }
        return ok(list);
    }

    private static final String[] JOB_INTS = {"driverSex", "age", "driverold", "isCar", "experience", "expect",
            "work_type", "shift", "wantedType"};

    Object jobWantEn(StubServer.Request r) {
        JsonObject job = record(r, JOB_INTS);
        job.addProperty("id", mNextId++);
        mJobs.add(job);
        return ok("发布成功");
    }

    Object getJobWantList(StubServer.Request r) {
        JsonArray jobs = filter(mJobs, j -> (r.get("phone").equals(str(j, "driverPhone")) || r.get("phone").equals(str(j, "ownerId")))
                && r.get("wantedType").equals(str(j, "wantedType")));
        return jobs.size() == 0 ? fail("暂无求职信息") : ok(jobs.get(0));
    }

    Object updateJobWant(StubServer.Request r) {
        JsonObject job = job(r.get("id"));
        if (job == null) return fail("求职信息不存在");
        record(r, JOB_INTS).entrySet().forEach(e -> job.add(e.getKey(), e.getValue()));
        job.addProperty("id", r.getInt("id"));
        return ok("更新成功");
    }

    Object updateJobWantTime(StubServer.Request r) {
        JsonObject job = job(r.get("id"));
        if (job == null) return fail("求职信息不存在");
        job.addProperty("updatetime", now());
        return ok("更新成功");
    }

    Object deleteJobWant(StubServer.Request r) {
        JsonObject job = job(r.get("id"));
        if (job == null) return fail("求职信息不存在");
        mJobs.remove(job);
        return ok("删除成功");
    }

    private JsonObject job(String id) {
        JsonArray jobs = filter(mJobs, j -> id.equals(str(j, "id")));
        return jobs.size() == 0 ? null : jobs.get(0).getAsJsonObject();
    }

    /******************************** feedback, posts ********************************/

    Object insertFeedback(StubServer.Request r) {
        mFeedback.add(obj("phone", r.get("phone"), "xm", r.get("xm"), "fknr", r.get("fknr"), "tjsj", now(),
                "hfzt", 0, "kfhf", "", "hfsj", "", "hfzh", ""));
        return ok("提交成功");
    }

    /**
     * The driver's feedback; zt 0 or 1 keeps only the unanswered or answered ones (hfzt).
     */
    Object getResponse(StubServer.Request r) {
        return ok(filter(mFeedback, f -> r.get("phone").equals(str(f, "phone"))
                && (r.getInt("zt") > 1 || r.get("zt").equals(str(f, "hfzt")))));
    }

    /**
     * A post (@Query phone, wb, type) with its photos (parts "files"), which pic then serves.
     */
    Object sendPublichMsg(StubServer.Request r) {
        LocalDateTime time = LocalDateTime.now();
        JsonArray photos = new JsonArray();
        for (byte[] file : r.files) {
            String key = mNextId++ + ".jpg";
            mPictures.put(key, file);
            photos.add("http://203.0.113.10/czczhfwpt/common/pic?key=" + key);
        }
        mPosts.add(0, obj("id", mNextId++, "phone", r.get("phone"), "wb", r.get("wb"), "info", r.get("phone"),
                "type", r.get("type"), "state", 1, "tp", photos, "day", String.valueOf(time.getDayOfMonth()),
                "month", time.getMonthValue() + "月"));
        return ok("发布成功");
    }

    /**
     * The posts of a type, only the given phone's when one is given.
     */
    Object getPublichMsg(StubServer.Request r) {
        return ok(filter(mPosts, p -> r.get("type").equals(str(p, "type"))
                && (r.get("phone").isEmpty() || r.get("phone").equals(str(p, "phone")))));
    }

    Object deletePublichMsg(StubServer.Request r) {
        JsonArray posts = filter(mPosts, p -> r.get("id").equals(str(p, "id")));
        if (posts.size() == 0) return fail("信息不存在");
        mPosts.remove(posts.get(0).getAsJsonObject());
        return ok("删除成功");
    }

    Object pic(StubServer.Request r) {
        return mPictures.get(r.get("key"));
    }

    /******************************** epidemic ********************************/

    /**
     * The passenger records a driver sent, as YQResponse JSON text (code, datas of YQBean).
     */
    Object getCkRecord(StubServer.Request r) {
        return ok(GSON.toJson(obj("code", "200", "datas", filter(mCkRecords, c -> r.get("phone").equals(str(c, "sjdh"))))));
    }

    /**
     * A passenger record filled in by the driver (CKRS "1"; "9" would be the passenger's own).
     */
    Object sendCkRecord(StubServer.Request r) {
        mCkRecords.add(obj("sjdh", r.get("sjdh"), "cphm", r.get("cphm"), "sjxm", r.get("sjxm"), "ckdh", r.get("ckdh"),
                "CKXM", r.get("ckxm"), "DJSJ", now(), "CKRS", "1"));
        return ok("1");
    }

    /**
     * The health code of an ID number ("0" green, "1" yellow, "2" red); "4" when it has none.
     */
    Object getJkzt(StubServer.Request r) {
        JsonElement code = mSeed.getAsJsonObject("healthCodes").get(r.get("zjhm"));
        return ok(code == null ? "4" : code.getAsString());
    }

    Object numberZjhmIsYingYun(StubServer.Request r) {
        JsonObject user = user(mAccounts.get(r.get("phone")));
        boolean same = user != null && r.get("cphm").equals(str(user, "cph")) && r.get("zjhm").equals(str(user, "idNumber"));
        return ok(same ? "验证成功" : "车牌号或证件号码与登记信息不符,请核对");
    }

    /******************************** Aikai ********************************/

    /**
     * body 0: neither the phone nor the ID number signed up; 1: the phone did; 2: the ID number did.
     */
    Object checkPhone(StubServer.Request r) {
        return ok(obj("body", aikaiTaken(r.get("phone"), r.get("sfzh"))));
    }

    private int aikaiTaken(String phone, String idCard) {
        if (mAikai.containsKey(phone)) return 1;
        return filter(new ArrayList<>(mAikai.values()), a -> idCard.equals(str(a, "idCard"))).size() > 0 ? 2 : 0;
    }

    /**
     * Sends the sign-up code: the stand-in answers it, as getSmsCode does. A code sent again before
     * it is used stays the same.
     */
    Object smsCode(StubServer.Request r) {
        return ok(mAikaiCodes.computeIfAbsent(r.get("phone"), phone -> String.format("%06d", mRandom.nextInt(1000000))));
    }

    Object registerByOut(StubServer.Request r) {
        if (!r.get("smsCode").equals(mAikaiCodes.get(r.get("phone")))) return fail("验证码错误");
        int taken = aikaiTaken(r.get("phone"), r.get("idCard"));
        if (taken != 0) return fail(taken == 1 ? "手机号已被注册" : "身份证已被注册");
        mAikai.put(r.get("phone"), record(r, "recruiterId"));
        mAikaiCodes.remove(r.get("phone"));
        return ok("注册成功");
    }

    Object getRegisterState(StubServer.Request r) {
        return ok(obj("zcjg", mAikai.containsKey(r.get("phone")) ? 1 : 0));
    }

    /**
     * One page (pageNum from 1, pageSize rows) of the Aikai driver's daily bills.
     */
    Object driverDailyPage(StubServer.Request r) {
        if (!mAikai.containsKey(r.get("phone"))) return fail("未注册爱开");
        JsonArray bills = seed("aikaiBills");
        JsonArray page = new JsonArray();
        for (int i = (r.getInt("pageNum") - 1) * r.getInt("pageSize"); i < bills.size() && page.size() < r.getInt("pageSize"); i++) {
            page.add(bills.get(i));
        }
        return ok(obj("dataList", page));
    }

    /******************************** news, stations, menus, leases, weather, upgrade ********************************/

    /**
     * News, of one type and from one publish date on when they are given.
     */
    Object getConsulting(StubServer.Request r) {
        return ok(filter(seed("consulting"), c -> (r.get("type").isEmpty() || r.get("type").equals(str(c, "type")))
                && str(c, "publishTime").compareTo(r.get("time")) >= 0));
    }

    Object getCarMsg(StubServer.Request r) {
        return ok(seed("stations"));
    }

    Object tccsj(StubServer.Request r) {
        return obj("tcw", mSeed.get("truckSpace"));
    }

    /**
     * The canteen's weekly menu: the dishes of the asked date's weekday.
     */
    Object dailyMenu(StubServer.Request r) {
        int weekday = LocalDate.parse(r.get("date")).getDayOfWeek().getValue();
        JsonArray menu = new JsonArray();
        for (JsonElement dish : filter(seed("dailyMenu"), d -> d.get("weekday").getAsInt() == weekday)) {
            menu.add(obj("food_NAME", str(dish.getAsJsonObject(), "food_NAME"), "food_PRICE", str(dish.getAsJsonObject(), "food_PRICE"),
                    "menu_DATE", r.get("date")));
        }
        return ok(menu);
    }

    Object getLease(StubServer.Request r) {
        return ok(seed("leases"));
    }

    /**
     * The amap live weather of a city (adcode or name).
     */
    Object weatherInfo(StubServer.Request r) {
        JsonArray lives = filter(seed("weather"), w -> r.get("city").equals(str(w, "adcode")) || r.get("city").equals(str(w, "city")));
        return obj("status", "1", "count", String.valueOf(lives.size()), "info", "OK", "infocode", "10000", "lives", lives);
    }

    private String upgradeFile() {
        JsonObject upgrade = mSeed.getAsJsonObject("upgrade");
        return "androidversion=" + str(upgrade, "androidversion") + "\nandroidcontent=" + str(upgrade, "androidcontent")
                + "\nandroiddefault=" + str(upgrade, "androiddefault") + "\n";
    }

    /******************************** fuel ********************************/

    /**
     * The petrol stations, nearest first, with their distance from the given point.
     */
    Object findLocalMessage(StubServer.Request r) {
        List<JsonObject> stations = new ArrayList<>();
        for (JsonElement item : seed("petrolStations")) {
            JsonObject station = item.getAsJsonObject().deepCopy();
            double km = distance(Double.parseDouble(r.get("lat")), Double.parseDouble(r.get("lng")),
                    station.get("lat").getAsDouble(), station.get("lng").getAsDouble());
            station.remove("discount");
            station.addProperty("distance", String.format("%.1fkm", km));
            station.addProperty("km", km);
            stations.add(station);
        }
        stations.sort((a, b) -> Double.compare(a.get("km").getAsDouble(), b.get("km").getAsDouble()));
        stations.forEach(s -> s.remove("km"));
        return ok(stations);
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /**
     * The fuel API's credentials and the driver's member id there (one per phone).
     */
    Object oilRegister(StubServer.Request r) {
        JsonObject register = mSeed.getAsJsonObject("oil").deepCopy();
        register.remove("payHost");
        register.addProperty("memberId", mOilMembers.computeIfAbsent(r.get("phoneNum"), phone -> "M" + mNextId++));
        return ok(register);
    }

    /**
     * A payment order for the pump's bill; the payment itself stays unpaid.
     */
    Object payBack(StubServer.Request r) {
        String host = str(mSeed.getAsJsonObject("oil"), "payHost");
        return ok(obj("payTypeId", r.get("payTypeId"), "url", host,
                "prepayId", "https://" + host + "/pay?order=" + mNextId++ + "&amount=" + r.get("amount")));
    }

    /******************************** driver codes ********************************/

    /**
     * Binds the driver's cashier code (type 0, again 2: sqm) or red-packet code (1, again 3: hbm).
     */
    Object insertAlipayCode(StubServer.Request r) {
        JsonObject codes = mDriverCodes.computeIfAbsent(r.get("sjh"), phone -> obj("id", mNextId++,
                "name", str(user(mAccounts.get(phone)), "name")));
        codes.addProperty(r.getInt("type") % 2 == 0 ? "sqm" : "hbm", r.get("code"));
        return ok(codes);
    }

    Object updateAlipayCode(StubServer.Request r) {
        if (!mDriverCodes.containsKey(r.get("sjh"))) return fail("尚未绑定司机码");
        return insertAlipayCode(r);
    }

    /**
     * The driver's codes; a driver with none gets a bean without codes.
     */
    Object findAlipayCode(StubServer.Request r) {
        return ok(mDriverCodes.getOrDefault(r.get("sjh"), obj("id", 0)));
    }

    /**
     * The fuel API (https): the station's outstanding pump orders; the body is OnlineClient_Oil's
     * OilSignBean as JSON. OilListResponse: data a list.
     */
    Object queryOutstandingOrders(StubServer.Request r) {
        return ok(filter(seed("oilOrders"), o -> str(r.json, "stationId").equals(str(o, "stationId"))));
    }

    /**
     * The fuel API (https): the discount on a pump's bill (body: OilSignBean, fpNo, amount,
     * payTypeId) at the station's rate. OilResponse: data an object.
     */
    Object totalDisAmt(StubServer.Request r) {
        JsonArray stations = filter(seed("petrolStations"), p -> str(r.json, "stationId").equals(str(p, "stationId")));
        if (stations.size() == 0) return fail("油站不存在");
        double amount = Double.parseDouble(str(r.json, "amount"));
        double pay = Math.round(amount * stations.get(0).getAsJsonObject().get("discount").getAsDouble() * 100) / 100.0;
        return ok(obj("appId", str(r.json, "appId"), "appCustomerId", str(r.json, "memberId"), "memberId", str(r.json, "memberId"),
                "hpId", str(r.json, "hqId"), "stationId", str(r.json, "stationId"), "fpNo", str(r.json, "fpNo"),
                "payTypeId", str(r.json, "payTypeId"), "orderAmount", String.format("%.2f", amount),
                "payAmount", String.format("%.2f", pay), "totalDiscountAmount", String.format("%.2f", amount - pay)));
    }

    /******************************** invoices ********************************/

    /**
     * The key and mode of safelytaxi's utils.AESUtils, the invoice codes' protocol: hex of
     * AES/ECB/PKCS5Padding.
     */
    private static final String INVOICE_KEY = "YOUR_AES_KEY_16B";

    private static Cipher invoiceCipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(INVOICE_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }

    /**
     * The day's check-in: the scanned car code (encrypted "8 characters|5 characters", the second
     * the car's number) binds the driver to that car for today.
     */
    Object updateCphmApp(StubServer.Request r) throws Exception {
        byte[] code = new byte[r.get("json").length() / 2];
        for (int i = 0; i < code.length; i++) code[i] = (byte) Integer.parseInt(r.get("json").substring(2 * i, 2 * i + 2), 16);
        String[] car = new String(invoiceCipher(Cipher.DECRYPT_MODE).doFinal(code), StandardCharsets.UTF_8).split("\\|");
        if (car.length != 2) return fail("无效的物料码");
        mCheckIns.put(r.get("phone"), obj("date", today(), "material", car[0], "cphm", car[1]));
        return ok(new JsonObject());
    }

    /**
     * The invoice code: type 1 before the day's check-in, else type 0 with the encrypted
     * "phone|name|car number|time", the time being the next midnight, when the code expires.
     */
    Object getQrCodeDate(StubServer.Request r) throws Exception {
        JsonObject user = user(mAccounts.get(r.get("phone")));
        if (user == null) return fail("司机尚未注册,请先注册");
        JsonObject checkIn = mCheckIns.get(r.get("phone"));
        if (checkIn == null || !today().equals(str(checkIn, "date"))) return ok(obj("type", 1, "encryptionCode", ""));
        byte[] code = invoiceCipher(Cipher.ENCRYPT_MODE).doFinal((r.get("phone") + "|" + str(user, "name") + "|"
                + str(checkIn, "cphm") + "|" + nextMidnight()).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : code) hex.append(String.format("%02x", b));
        return ok(obj("type", 0, "encryptionCode", hex.toString()));
    }

    Object QrCodeTimeCompare(StubServer.Request r) {
        return nextMidnight().equals(r.get("qrCodeTime")) ? ok("验证成功") : fail("开票码已过期,请刷新后重试");
    }

    private static String nextMidnight() {
        return LocalDate.now().plusDays(1).atStartOfDay().format(TIME);
    }

    Object insertInvoiceDetail(StubServer.Request r) {
        JsonObject invoice = record(r);
        invoice.addProperty("id", mNextId++);
        mInvoices.add(invoice);
        return ok(new JsonObject());
    }

    /******************************** training plans ********************************/

    /**
     * The plans of a plate type; plateSum is what is left after the appointments made.
     */
    Object trainingPlan(StubServer.Request r) {
        JsonArray plans = new JsonArray();
        for (JsonElement item : filter(seed("trainingPlans"), p -> r.get("plateType").equals(str(p, "plateType")))) {
            JsonObject plan = item.getAsJsonObject().deepCopy();
            plan.addProperty("plateSum", plan.get("plateSum").getAsInt()
                    - filter(mAppointments, a -> str(plan, "plateNO").equals(str(a, "plateId"))).size());
            plans.add(plan);
        }
        return ok(plans);
    }

    Object trainingAppointment(StubServer.Request r) {
        mAppointments.removeIf(a -> r.get("stuPhone").equals(str(a, "stuPhone")));
        JsonObject appointment = record(r, "appointmentStatus", "platetype");
        appointment.addProperty("id", mNextId++);
        mAppointments.add(appointment);
        return ok("预约成功");
    }

    Object getTrainingAppointment(StubServer.Request r) {
        JsonArray list = filter(mAppointments, a -> r.get("phone").equals(str(a, "stuPhone")));
        return list.size() == 0 ? fail("暂无预约记录") : ok(list.get(0));
    }

    /**
     * Both callers send the plan's number (plateId) as the id.
     */
    Object deleteTrainingAppointment(StubServer.Request r) {
        return mAppointments.removeIf(a -> r.get("id").equals(str(a, "plateId")) || r.get("id").equals(str(a, "id")))
                ? ok("取消成功") : fail("预约不存在");
    }

    /******************************** helpers ********************************/

    private JsonArray seed(String name) {
        return mSeed.getAsJsonArray(name);
    }

    private static JsonObject user(JsonObject account) {
        return account == null || !account.has("user") ? null : account.getAsJsonObject("user");
    }

    private JsonObject loginBean(JsonObject account, int loginState) {
        JsonObject bean = obj("loginState", loginState, "signState", today().equals(str(account, "signDate")) ? 1 : 0);
        if (user(account) != null) bean.add("userMsgBackEn", user(account));
        return bean;
    }

    /**
     * The request's fields as a record, the named ones as numbers.
     */
    private static JsonObject record(StubServer.Request r, String... ints) {
        JsonObject record = GSON.toJsonTree(r.fields).getAsJsonObject();
        for (String field : ints) record.addProperty(field, r.getInt(field));
        return record;
    }

    private static JsonArray filter(Iterable<?> items, Predicate<JsonObject> keep) {
        JsonArray kept = new JsonArray();
        for (Object item : items) {
            JsonObject object = item instanceof JsonObject ? (JsonObject) item : ((JsonElement) item).getAsJsonObject();
            if (keep.test(object)) kept.add(object);
        }
        return kept;
    }

    /**
     * A field as text ("" for JSON null), or null when absent.
     */
    static String str(JsonObject object, String field) {
        if (object == null || !object.has(field)) return null;
        JsonElement value = object.get(field);
        return value.isJsonNull() ? "" : value.getAsString();
    }

    static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) object.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        return object;
    }

    /**
     * The wrappers Response (data an object or text) and ListResponse (data a list): code 200 is
     * success, any other code a failure whose msg the apps show.
     */
    static JsonObject ok(Object data) {
        return obj("code", 200, "msg", "成功", "data", data);
    }

    static JsonObject fail(String msg) {
        return obj("code", 500, "msg", msg);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String today() {
        return LocalDate.now().toString();
    }
}
