/*
 * Stand-in for the mall's backend server, which can't be had: a small HTTP server on loopback
 * that answers every command the app sends from state it keeps, seeded from seed.json beside it.
 * POST /lingqiao/api/service takes a form field "json" whose "cmd" names the operation; the
 * upload endpoints store files and serve them back under /files/, as they serve the seed's
 * placeholder pictures (the PNG files beside it, one solid colour each). SMS codes are made here and
 * kept (smsCode), since no SMS is sent; a request that needs one is checked against it here.
 */
package mallserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MallServer {

    /** A user account as the server keeps it; the password is the MD5 hex the app sends. */
    public static class User {
        public String uid, phone, password, name, invitecode, invite, token = "";
        public String icon = "", sex = "3", payPassword = "", identify = "0", isfenxiao = "0";
        /** balance: the wallet; profit: the earnings that can still be withdrawn; adtime: joined. */
        public String balance = "0.00", profit = "0.00", adtime = "";
        public final Map<String, String> openIds = new HashMap<>();
    }

    /** A delivery address; the user's default one has isDefault "1". */
    public static class Address {
        public String uid, addressId, name, phone, address, detail, isDefault = "0";
    }

    /** A line of a wallet's history; type "1" is money out. */
    public static class WalletEntry {
        public String uid, adtime, title, type, amount;
    }

    /** An order a distributor (seller) earns a commission on; the buyer is one of the team. */
    public static class Sale {
        public String seller, buyer, orderid, amount, fenxiaodikou, commission, adtime;
        public List<Map<String, String>> items = new ArrayList<>();
    }

    /** A team member's application to become a distributor, with the commission it brings. */
    public static class Audit {
        public String uid, applicant, commission, adtime;
    }

    /** A request to pay the profit out to an Alipay account; status "0" pending. */
    public static class Withdrawal {
        public String uid, name, phone, money, adtime, status = "0";
    }

    /** A top-up waiting for its payment. */
    public static class Recharge {
        public String orderId, uid, amount, giveAmount;
        public boolean paid;
    }

    /** An order and its goods; status as in the app's order table ("0" unpaid .. "9" after-sale). */
    public static class Order {
        public String orderid, uid, status, payType = "", fright = "0.00", orderPrice, createdDate, payDate = "",
                deliveryDate = "", receiveDate = "", remark = "", integralMoney = "0.00", fenxiaodikou = "0.00",
                receiverName, receiverPhone, receiverAddress, emsno = "", emscode = "", emsname = "", cancelDate = "";
        /** "0" a normal order, "1" a group-buy order; pintuanid: the group it joins, or the one it opened once paid. */
        public String type = "0", pintuanid = "";
        public List<Item> orderItem = new ArrayList<>();
    }

    /** A review of one ordered product. */
    public static class Comment {
        public String productId, itemId, uid, name, icon, commentScore, logisticsService, describe, content, images, adtime;
    }

    /** One line of an order; status is its after-sale state ("" none, 0-2 refund, 3-5 exchange). */
    public static class Item {
        public String itemId, productId, status = "", productName, productSkuName1, productSkuName2, productImage = "", productPrice;
        public int productCount;
    }

    /**
     * A refund, return or exchange of one item. status "0" submitted, "1" in progress (for an
     * exchange: the new goods are shipped as emsno/emscode/emsname), "2" finished.
     */
    public static class AfterSale {
        public String uid, orderid, itemId, kind, reason, remark, amount, emsCode, images, receiveid, adtime,
                refundtime = "", status = "0", emsno = "", emscode = "", emsname = "";
    }

    /** The tracking lines of a parcel, oldest first. */
    public static class Tracking {
        public String emscode, emsno, emsname;
        public List<Map<String, String>> lines = new ArrayList<>();
    }

    /** A diary post; collectors holds the uids that collected it. */
    public static class Diary {
        public String id, uid, content, adtime, share = "0";
        public List<String> images = new ArrayList<>();
        public List<String> collectors = new ArrayList<>();
        public List<Map<String, String>> comments = new ArrayList<>();
    }

    /** A product; type "0" normal, "1" special price, "2" group buy, "3" panic buy from starttime. */
    public static class Product {
        public String productid, productName, type = "0", price, oldPrice, sales = "0", fright = "0.00", otherParam = "",
                url = "", sname1, sname2 = "", starttime = "", childCategoryId = "";
        public List<String> productImages = new ArrayList<>();
        public List<Sku> skus = new ArrayList<>();
    }

    /** One spec combination of a product, with its stock. */
    public static class Sku {
        public String skuId, skuName1, skuName2 = "", skuPrice, pintuanPrice = "", image = "";
        public int stock;
    }

    /** A group buy someone opened (the paid order orderid) on a product, waiting for a member until endtime. */
    public static class Group {
        public String id, productid, uid, endtime, orderid;
    }

    /** A line of a user's cart. */
    public static class CartLine {
        public String cartId, uid, productId, skuId;
        public int count;
    }

    /** A coupon template the coupon centre offers: couponAmount off orders of couponPrice or more. */
    public static class Coupon {
        public String couponId, couponAmount, couponPrice, daytime;
    }

    /** A coupon a user claimed; type "0" unused, "1" used. */
    public static class UserCoupon {
        public String uid, couponId, type = "0", adtime;
    }

    /** A line of a user's points history; type "1" spent. */
    public static class PointsEntry {
        public String uid, adtime, title, type, integral;
    }

    static class Seed {
        List<String> registCodes = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Address> addresses = new ArrayList<>();
        List<Map<String, String>> rechargePackages = new ArrayList<>();
        List<WalletEntry> wallet = new ArrayList<>();
        List<Sale> sales = new ArrayList<>();
        List<Audit> audits = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        List<AfterSale> afterSales = new ArrayList<>();
        List<Tracking> tracking = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<Product> products = new ArrayList<>();
        List<Group> groups = new ArrayList<>();
        List<Map<String, String>> collects = new ArrayList<>();
        List<CartLine> carts = new ArrayList<>();
        List<Coupon> coupons = new ArrayList<>();
        List<UserCoupon> userCoupons = new ArrayList<>();
        List<PointsEntry> points = new ArrayList<>();
        Map<String, String> customer = new LinkedHashMap<>();
        List<Map<String, Object>> categories = new ArrayList<>();
        List<Diary> diaries = new ArrayList<>();
        List<String> hotWords = new ArrayList<>();
        List<Map<String, String>> banners = new ArrayList<>();
        List<Map<String, String>> notices = new ArrayList<>();
        /** Seckill sessions: scenetime ("HH:mm"), productid, seckillPrice, progress (percent sold). */
        List<Map<String, String>> seckill = new ArrayList<>();
    }

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private final List<String> registCodes;
    private final Map<String, User> usersByPhone = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Address> addresses;
    private final List<String> feedback = new ArrayList<>();
    private final Seed seed;
    private final List<Withdrawal> withdrawals = new ArrayList<>();
    private final Map<String, Recharge> recharges = new LinkedHashMap<>();
    private int nextUid, nextAddressId;

    private MallServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String text;
        try (InputStream in = MallServer.class.getResourceAsStream("seed.json")) {
            text = new String(readAll(in), StandardCharsets.UTF_8);
        }
        // the seed's pictures (files beside it, named "/files/NAME") are served as uploads are
        Matcher picture = Pattern.compile("\"/files/([^\"]+)\"").matcher(text);
        while (picture.find()) {
            try (InputStream in = MallServer.class.getResourceAsStream(picture.group(1))) {
                files.put(picture.group(1), readAll(in));
            }
        }
        // All state is held in memory, read from seed.json each time a server is constructed, and
        // nothing is written back. Every change a command makes ends with the process, unlike a
        // backend that keeps its own storage.
        seed = gson.fromJson(text.replace("\"/files/", "\"" + url() + "/files/"), Seed.class);
        registCodes = seed.registCodes;
        for (User u : seed.users) {
            usersByPhone.put(u.phone, u);
            nextUid = Math.max(nextUid, Integer.parseInt(u.uid));
        }
        addresses = seed.addresses;
        for (Address a : addresses) nextAddressId = Math.max(nextAddressId, Integer.parseInt(a.addressId));
        http.createContext("/lingqiao/api/service", ex -> respond(ex, service(form(ex).get("json"))));
        http.createContext("/lingqiao/api/uploadFile", ex -> respond(ex, upload(ex, false)));
        http.createContext("/lingqiao/api/uploadFiles", ex -> respond(ex, upload(ex, true)));
        http.createContext("/files/", this::serveFile);
    }

    /** Starts a server on a free loopback port. */
    public static MallServer start() throws IOException {
        MallServer server = new MallServer();
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The base address to give the app as its domain. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The last SMS code made for a phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized User user(String phone) {
        return usersByPhone.get(phone);
    }

    // ---------------------------------------------------------------- commands

    /** Answers one command, as the service endpoint does for its "json" field. */
    public synchronized Map<String, Object> service(String json) {
        if (json == null) return error("缺少参数json");
        JsonObject req = JsonParser.parseString(json).getAsJsonObject();
        String cmd = str(req, "cmd");
        switch (cmd) {
            case "checkRegistCode":
                return ok("state", registCodes.contains(str(req, "code")) ? "1" : "0");
            case "checkPhone":
                return ok("existence", usersByPhone.containsKey(str(req, "phone")) ? "1" : "0");
            case "getValidateCode": {
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(str(req, "phone"), code);
                System.out.println("[mall server] SMS code for " + str(req, "phone") + ": " + code);
                return note("验证码已发送");
            }
            case "userRegist": {
                if (!smsChecked(str(req, "phone"), req)) return error("验证码错误");
                if (usersByPhone.containsKey(str(req, "phone"))) return error("手机号已注册");
                newUser(req);
                return note("注册成功");
            }
            case "userLogin": {
                User u = usersByPhone.get(str(req, "phone"));
                if (u == null || !u.password.equalsIgnoreCase(str(req, "password"))) return error("账号或密码错误");
                u.token = str(req, "token");
                return ok("uid", u.uid);
            }
            case "userAuthorizeLogin": {
                User u = byOpenId(str(req, "loginType"), str(req, "openId"));
                if (u == null) return ok("isBind", "0");
                u.token = str(req, "token");
                Map<String, Object> answer = ok("isBind", "1");
                answer.put("uid", u.uid);
                answer.put("phone", u.phone);
                return answer;
            }
            case "bindPhone": {
                if (!smsChecked(str(req, "phone"), req)) return error("验证码错误");
                User u = usersByPhone.get(str(req, "phone"));
                if (u == null) u = newUser(req);
                else if (!u.password.equalsIgnoreCase(str(req, "password"))) return error("密码错误");
                u.openIds.put(str(req, "loginType"), str(req, "openId"));
                u.token = str(req, "token");
                Map<String, Object> answer = note("绑定成功");
                answer.put("uid", u.uid);
                return answer;
            }
            case "forgotPassword": {
                if (!smsChecked(str(req, "phone"), req)) return error("验证码错误");
                User u = usersByPhone.get(str(req, "phone"));
                if (u == null) return error("手机号未注册");
                u.password = str(req, "password");
                return note("密码修改成功");
            }
            case "serviceContent":
                // The returned URL points under /lingqiao/display/, and this server registers no
                // handler there. The JDK HttpServer therefore answers 404 when the app loads the
                // page, while the real backend serves content at that address. aboutUs does the
                // same.
                return ok("contentUrl", url() + "/lingqiao/display/registRule?id=" + str(req, "type"));
            case "userInfo": {
                User u = byUid(str(req, "uid"));
                if (u == null) return error("用户不存在");
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("name", u.name);
                info.put("icon", u.icon);
                info.put("sex", u.sex);
                info.put("phone", u.phone);
                info.put("inviteCode", u.invitecode);
                info.put("addInviteCode", u.invite);
                info.put("haspwd", u.payPassword.isEmpty() ? "0" : "1");
                info.put("isfenxiao", u.isfenxiao);
                info.put("identify", u.identify);
                info.put("balance", u.balance);
                info.put("profit", u.profit);
                info.put("allprofit", commission(u.uid, "", "9999"));
                info.put("todayprofit", commission(u.uid, day(0), day(0)));
                info.put("yesterdayprofit", commission(u.uid, day(-1), day(-1)));
                String[][] badges = {{"daifukuan", "0"}, {"daifahuo", "4"}, {"daishouhuo", "5"}, {"daipingjia", "6"}, {"daituikuan", "9"}};
                for (String[] badge : badges) {
                    int count = 0;
                    for (Order o : seed.orders) if (o.uid.equals(u.uid) && !"2".equals(o.type) && o.status.equals(badge[1])) count++;
                    info.put(badge[0], String.valueOf(count));
                }
                info.put("weiduxiaoxi", String.valueOf(messages(u).size()));
                return ok("dataObject", info);
            }
            case "updateUserName":
            case "updateIcon":
            case "updateUserGender":
            case "updateUserPayPassword":
            case "updateUserPhone":
            case "addInviteCode":
            case "SignOut":
            case "addFeedback":
                return updateUser(cmd, byUid(str(req, "uid")), req);
            case "aboutUs":
                return ok("contentUrl", url() + "/lingqiao/display/aboutUs");
            case "walletList":
            case "rechargeBalance":
            case "weixinpay":
            case "zhifubaopay":
            case "shouzhiDetail":
            case "withdrawList":
            case "subWithdrawal":
            case "myFriends":
            case "zhishuSaleOrder":
            case "fenxiaoAudit":
            {
                User u = byUid(str(req, "uid"));
                return u == null ? error("请先登录") : wallet(cmd, u, req);
            }
            case "addRetail": {
                User u = byUid(str(req, "uid"));
                if (u == null) return error("请先登录");
                if ("1".equals(u.isfenxiao)) return error("您已是分销商");
                Order fee = new Order();
                fee.orderid = "FX" + System.currentTimeMillis() + random.nextInt(10);
                fee.uid = u.uid;
                fee.type = "2";
                fee.status = "0";
                fee.orderPrice = "99.00";
                fee.createdDate = now();
                fee.receiverName = str(req, "name");
                fee.receiverPhone = str(req, "phone");
                fee.receiverAddress = str(req, "address");
                seed.orders.add(fee);
                Map<String, Object> answer = ok("orderid", fee.orderid);
                answer.put("amount", fee.orderPrice);
                return answer;
            }
            case "retailProuctList": {
                List<Map<String, String>> rows = new ArrayList<>();
                for (Product p : seed.products) rows.add(productRow(p));
                return page(req, rows, "dataList");
            }
            case "orderDetail":
            case "myOrder":
            case "cancelOrder":
            case "payBalance":
            case "addOrderComment":
            case "messageList":
            case "refundOrder":
            case "changeOrder":
            case "refundDetail":
            case "changeDetail":
            case "finishOrder":
            case "expressDetail": {
                User u = byUid(str(req, "uid"));
                return u == null ? error("请先登录") : orders(cmd, u, req);
            }
            case "productDetail":
                return productDetail(byUid(str(req, "uid")), str(req, "productid"));
            case "productCommentList":
                return productComments(req);
            case "customer": {
                Map<String, Object> answer = note("成功");
                answer.putAll(seed.customer);
                return answer;
            }
            case "IPdiaryList": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Diary d : seed.diaries) {
                    User author = byUid(d.uid);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", d.id);
                    row.put("icon", author == null ? "" : author.icon);
                    row.put("name", author == null ? "" : author.name);
                    row.put("images", d.images);
                    row.put("iscollect", d.collectors.contains(str(req, "uid")) ? "1" : "0");
                    row.put("content", d.content);
                    row.put("adtime", d.adtime);
                    row.put("share", d.share);
                    row.put("comment", String.valueOf(d.comments.size()));
                    row.put("collect", String.valueOf(d.collectors.size()));
                    rows.add(0, row);
                }
                return page(req, rows, "dataList");
            }
            case "diaryCommentList": {
                for (Diary d : seed.diaries) {
                    if (!d.id.equals(str(req, "diaryid"))) continue;
                    List<Map<String, String>> rows = new ArrayList<>();
                    for (Map<String, String> c : d.comments) {
                        User author = byUid(c.get("uid"));
                        Map<String, String> row = new LinkedHashMap<>();
                        row.put("userIcon", author == null ? "" : author.icon);
                        row.put("userName", author == null ? "" : author.name);
                        row.put("content", c.get("content"));
                        row.put("adtime", c.get("adtime"));
                        rows.add(row);
                    }
                    return page(req, rows, "dataList");
                }
                return error("日记不存在");
            }
            case "collectDiary": {
                User u = byUid(str(req, "uid"));
                if (u == null) return error("请先登录");
                for (Diary d : seed.diaries) {
                    if (!d.id.equals(str(req, "diaryid"))) continue;
                    if (d.collectors.remove(u.uid)) return note("已取消收藏");
                    d.collectors.add(u.uid);
                    return note("收藏成功");
                }
                return error("日记不存在");
            }
            case "allSearch": {
                List<Map<String, String>> rows = new ArrayList<>();
                for (String word : seed.hotWords) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("name", word);
                    rows.add(row);
                }
                return ok("dataList", rows);
            }
            case "searchProduct": {
                List<Map<String, String>> rows = new ArrayList<>();
                for (Product p : sorted(req, seed.products)) {
                    if (p.productName.contains(str(req, "keywords").trim())) rows.add(productRow(p));
                }
                return page(req, rows, "dataList");
            }
            case "firstPageinit":
                return firstPage();
            case "QGProduct": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Product p : sorted(req, seed.products)) {
                    if (!"3".equals(p.type)) continue;
                    Map<String, Object> row = new LinkedHashMap<>(productRow(p));
                    row.put("stock", stock(p));
                    row.put("starttime", p.starttime);
                    rows.add(row);
                }
                Map<String, Object> answer = page(req, rows, "dataList");
                answer.put("totalPage", String.valueOf(answer.get("totalPage")));
                return answer;
            }
            case "daojishi": {
                Map<String, Object> answer = note("成功");
                answer.put("strttime", nextScene());
                return answer;
            }
            case "seckillScene": {
                List<String> scenes = new ArrayList<>();
                for (Map<String, String> s : seed.seckill) if (!scenes.contains(s.get("scenetime"))) scenes.add(s.get("scenetime"));
                Collections.sort(scenes);
                return ok("scenetime", scenes);
            }
            case "seckillProductList": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, String> s : seed.seckill) {
                    Product p = product(s.get("productid"));
                    if (!s.get("scenetime").equals(str(req, "scenetime")) || p == null) continue;
                    Map<String, Object> row = new LinkedHashMap<>(productRow(p));
                    row.put("seckillPrice", s.get("seckillPrice"));
                    row.put("progress", s.get("progress"));
                    row.put("stock", String.valueOf(stock(p)));
                    rows.add(row);
                }
                return ok("dataList", rows);
            }
            case "newProuctList": {
                List<Map<String, String>> rows = new ArrayList<>();
                for (Product p : seed.products) rows.add(0, productRow(p));
                return page(req, rows, "dataList");
            }
            case "pinTuanProductList": {
                List<Map<String, String>> rows = new ArrayList<>();
                for (Product p : seed.products) if ("2".equals(p.type)) rows.add(groupRow(p));
                return page(req, rows, "productList");
            }
            case "productCategory":
                return ok("dataList", seed.categories);
            case "categoryProductList": {
                List<Map<String, String>> rows = new ArrayList<>();
                for (Product p : seed.products) {
                    if (p.childCategoryId.equals(str(req, "childCategoryId"))) rows.add(productRow(p));
                }
                return page(req, rows, "dataList");
            }
            case "couponList": {
                return page(req, seed.coupons, "dataList");
            }
            case "collectProduct":
            case "addCart":
            case "tixing":
            case "getOrderPrice":
            case "productBuy":
            case "addCartOrder":
            case "getCartList":
            case "updateCartCount":
            case "delCart":
            case "myCollect":
            case "delMyCollect":
            case "getCoupon":
            case "myCoupon":
            case "integralList": {
                User u = byUid(str(req, "uid"));
                return u == null ? error("请先登录") : shop(cmd, u, req);
            }
            case "rechargePackageList":
                return ok("dataList", seed.rechargePackages);
            case "getAddressList": {
                List<Address> own = new ArrayList<>();
                for (Address a : addresses) {
                    if (a.uid.equals(str(req, "uid"))) own.add("1".equals(a.isDefault) ? 0 : own.size(), a);
                }
                return page(req, own, "dataList");
            }
            case "addAddress": {
                Address a = new Address();
                a.uid = str(req, "uid");
                a.addressId = String.valueOf(++nextAddressId);
                a.isDefault = addressOf(a.uid, null) == null ? "1" : "0";
                addresses.add(fill(a, req));
                return note("添加成功");
            }
            case "updateAddress": {
                Address a = addressOf(str(req, "uid"), str(req, "addressId"));
                if (a == null) return error("地址不存在");
                fill(a, req);
                if ("1".equals(str(req, "isdefault"))) makeDefault(a);
                else a.isDefault = "0";
                return note("修改成功");
            }
            case "defaultAddr": {
                Address a = addressOf(str(req, "uid"), str(req, "addressId"));
                if (a == null) return error("地址不存在");
                makeDefault(a);
                return note("设置成功");
            }
            case "delAddress": {
                Address a = addressOf(str(req, "uid"), str(req, "addressId"));
                if (a == null) return error("地址不存在");
                addresses.remove(a);
                Address next = addressOf(a.uid, null);
                if ("1".equals(a.isDefault) && next != null) next.isDefault = "1";
                return note("删除成功");
            }
            default:
                return error("不支持的命令: " + cmd);
        }
    }

    private User byUid(String uid) {
        for (User u : usersByPhone.values()) {
            if (u.uid.equals(uid)) return u;
        }
        return null;
    }

    /** The commands that change what the logged-in user holds. */
    private Map<String, Object> updateUser(String cmd, User u, JsonObject req) {
        if (u == null) return error("请先登录");
        switch (cmd) {
            case "updateUserName":
                u.name = str(req, "name");
                break;
            case "updateIcon":
                u.icon = str(req, "icon");
                break;
            case "updateUserGender":
                u.sex = str(req, "sex");
                break;
            case "updateUserPayPassword":
                if (!smsChecked(u.phone, req)) return error("验证码错误");
                if ("1".equals(str(req, "type"))) u.password = str(req, "newPwd");
                else u.payPassword = str(req, "newPwd");
                break;
            case "updateUserPhone": {
                String phone = str(req, "phone");
                if (!smsChecked(phone, req)) return error("验证码错误");
                if (usersByPhone.containsKey(phone)) return error("手机号已注册");
                usersByPhone.remove(u.phone);
                u.phone = phone;
                usersByPhone.put(phone, u);
                break;
            }
            case "addInviteCode": {
                if (!u.invite.isEmpty()) return error("已填写过邀请码");
                String code = str(req, "inviteCode");
                User inviter = null;
                for (User other : usersByPhone.values()) if (code.equalsIgnoreCase(other.invitecode)) inviter = other;
                if (inviter == null || inviter == u) return error("邀请码不存在");
                u.invite = inviter.invitecode;
                break;
            }
            case "SignOut":
                u.token = "";
                break;
            case "addFeedback":
                feedback.add(u.uid + ": " + str(req, "content"));
                return note("提交成功，感谢您的反馈");
        }
        return note("修改成功");
    }

    /** The wallet, earnings and team commands of a logged-in user. */
    private Map<String, Object> wallet(String cmd, User u, JsonObject req) {
        String start = str(req, "starttime"), end = str(req, "endtime");
        switch (cmd) {
            case "walletList": {
                List<WalletEntry> own = new ArrayList<>();
                for (WalletEntry e : seed.wallet) if (e.uid.equals(u.uid)) own.add(0, e);
                Map<String, Object> answer = page(req, own, "walletDetail");
                answer.put("balance", u.balance);
                return answer;
            }
            case "rechargeBalance": {
                if (money(str(req, "amount")).signum() <= 0) return error("请输入正确的充值金额");
                Recharge r = new Recharge();
                r.orderId = "CZ" + System.currentTimeMillis() + recharges.size();
                r.uid = u.uid;
                r.amount = money(str(req, "amount")).toPlainString();
                r.giveAmount = str(req, "giveAmount").trim().isEmpty() ? "0.00" : money(str(req, "giveAmount")).toPlainString();
                recharges.put(r.orderId, r);
                return ok("orderId", r.orderId);
            }
            // Nothing here ever confirms a WeChat or Alipay payment afterwards. A top-up's paid
            // flag stays false and no balance is credited. Only payBalance pays an order.
            case "weixinpay":
            case "zhifubaopay": {
                String order = str(req, "ordernum");
                if (!recharges.containsKey(order) && orderOf(u.uid, order) == null) return error("订单不存在");
                Map<String, String> pay = new TreeMap<>();
                pay.put("appid", "wx" + md5("mall-app").substring(0, 16));
                pay.put("partnerid", "1900000109");
                // The prepayid is derived locally from an MD5 of the order number. WeChat Pay
                // issues a real prepayid from its unified-order call.
                pay.put("prepayid", "wx" + md5(order).substring(0, 24));
                pay.put("package", "Sign=WXPay");
                pay.put("noncestr", md5(order + random.nextInt()).substring(0, 16));
                pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                // The sign is the MD5 of TreeMap's toString form, which looks like "{appid=...,
                // noncestr=..., ...}", with a fixed key appended. WeChat Pay's MD5 signing instead
                // joins sorted key=value pairs with "&" and uses the merchant's key.
                pay.put("sign", md5(pay.toString() + "&key=mall-server").toUpperCase());
                if ("weixinpay".equals(cmd)) return ok("body", pay);
                // The Alipay answer reuses the WeChat MD5 sign and carries only three parameters.
                // A genuine Alipay app-pay order string carries an RSA signature made with the
                // merchant's private key.
                return ok("body", "out_trade_no=" + order + "&total_amount=" + money(str(req, "money")).toPlainString()
                        + "&subject=mall&sign=" + pay.get("sign"));
            }
            case "shouzhiDetail": {
                List<Map<String, String>> rows = new ArrayList<>();
                for (Sale sale : seed.sales) {
                    if (!sale.seller.equals(u.uid) || !within(sale.adtime, start, end)) continue;
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("adtime", sale.adtime);
                    row.put("orderid", sale.orderid);
                    row.put("amount", sale.amount);
                    row.put("fenxiaodikou", sale.fenxiaodikou);
                    rows.add(row);
                }
                Map<String, Object> answer = page(req, rows, "walletDetail");
                answer.put("totalPage", String.valueOf(answer.get("totalPage")));
                answer.put("yugu", commission(u.uid, start, end));
                return answer;
            }
            case "withdrawList": {
                List<Withdrawal> own = new ArrayList<>();
                for (Withdrawal w : withdrawals) if (w.uid.equals(u.uid)) own.add(0, w);
                Map<String, Object> answer = page(req, own, "dataList");
                answer.put("totalPage", String.valueOf(answer.get("totalPage")));
                return answer;
            }
            case "subWithdrawal": {
                if (u.payPassword.isEmpty()) return error("请先设置支付密码");
                if (!u.payPassword.equalsIgnoreCase(str(req, "password"))) return error("支付密码错误");
                BigDecimal amount = money(str(req, "amount"));
                if (amount.signum() <= 0) return error("提现金额不正确");
                if (amount.compareTo(money(u.profit)) > 0) return error("可提现收益不足");
                u.profit = money(u.profit).subtract(amount).toPlainString();
                Withdrawal w = new Withdrawal();
                w.uid = u.uid;
                w.name = str(req, "name");
                w.phone = str(req, "account");
                w.money = amount.toPlainString();
                w.adtime = now();
                withdrawals.add(w);
                return note("提现申请已提交，请等待审核");
            }
            case "myFriends": {
                List<Map<String, String>> rows = new ArrayList<>();
                for (User member : usersByPhone.values()) {
                    User inviter = byInvitecode(member.invite);
                    boolean direct = inviter == u;
                    boolean indirect = inviter != null && byInvitecode(inviter.invite) == u;
                    if ("0".equals(str(req, "type")) ? !direct : !indirect) continue;
                    BigDecimal earned = BigDecimal.ZERO.setScale(2);
                    for (Sale sale : seed.sales) {
                        if (sale.seller.equals(u.uid) && sale.buyer.equals(member.uid)) earned = earned.add(money(sale.commission));
                    }
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("icon", member.icon);
                    row.put("name", member.name);
                    row.put("adtime", member.adtime);
                    row.put("amount", earned.toPlainString());
                    rows.add(row);
                }
                return page(req, rows, "dataList");
            }
            case "zhishuSaleOrder": {
                List<Map<String, Object>> rows = new ArrayList<>();
                BigDecimal total = BigDecimal.ZERO.setScale(2);
                for (Sale sale : seed.sales) {
                    User buyer = byUid(sale.buyer);
                    if (!sale.seller.equals(u.uid) || buyer == null || byInvitecode(buyer.invite) != u
                            || !within(sale.adtime, start, end)) continue;
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("icon", buyer.icon);
                    row.put("name", buyer.name);
                    row.put("orderid", sale.orderid);
                    row.put("commission", sale.commission);
                    row.put("adtime", sale.adtime);
                    row.put("items", sale.items);
                    rows.add(row);
                    total = total.add(money(sale.commission));
                }
                Map<String, Object> answer = page(req, rows, "dataList");
                answer.put("totalPage", String.valueOf(answer.get("totalPage")));
                answer.put("allprofit", total.toPlainString());
                return answer;
            }
            default: {
                List<Map<String, String>> rows = new ArrayList<>();
                BigDecimal total = BigDecimal.ZERO.setScale(2);
                for (Audit audit : seed.audits) {
                    User applicant = byUid(audit.applicant);
                    if (!audit.uid.equals(u.uid) || applicant == null || !within(audit.adtime, start, end)) continue;
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("icon", applicant.icon);
                    row.put("name", applicant.name);
                    row.put("adtime", audit.adtime);
                    row.put("commission", audit.commission);
                    rows.add(row);
                    total = total.add(money(audit.commission));
                }
                Map<String, Object> answer = page(req, rows, "dataList");
                answer.put("totalPage", String.valueOf(answer.get("totalPage")));
                answer.put("allprofit", total.toPlainString());
                return answer;
            }
        }
    }

    private Product product(String productid) {
        for (Product p : seed.products) if (p.productid.equals(productid)) return p;
        return null;
    }

    private Sku sku(Product p, String skuId) {
        for (Sku k : p.skus) if (k.skuId.equals(skuId)) return k;
        return null;
    }

    private Map<String, String> collectOf(String uid, String productid) {
        for (Map<String, String> c : seed.collects) if (c.get("uid").equals(uid) && c.get("productid").equals(productid)) return c;
        return null;
    }

    private static int stock(Product p) {
        int stock = 0;
        for (Sku k : p.skus) stock += k.stock;
        return stock;
    }

    /** A group-buy product at its lowest group price. */
    private static Map<String, String> groupRow(Product p) {
        Map<String, String> row = productRow(p);
        BigDecimal lowest = null;
        for (Sku k : p.skus) if (!k.pintuanPrice.isEmpty() && (lowest == null || money(k.pintuanPrice).compareTo(lowest) < 0)) lowest = money(k.pintuanPrice);
        row.put("pinTuanPrice", lowest == null ? p.price : lowest.toPlainString());
        return row;
    }

    /** The start of the next seckill session today, or tomorrow's first. */
    private String nextScene() {
        List<String> scenes = new ArrayList<>();
        for (Map<String, String> s : seed.seckill) scenes.add(s.get("scenetime"));
        Collections.sort(scenes);
        String now = LocalDateTime.now().toLocalTime().toString();
        for (String scene : scenes) if (scene.compareTo(now) > 0) return LocalDate.now() + " " + scene + ":00";
        return LocalDate.now().plusDays(1) + " " + (scenes.isEmpty() ? "00:00" : scenes.get(0)) + ":00";
    }

    /** The home page: banners, notices, categories, the first session's seckill, group buys, new products. */
    private Map<String, Object> firstPage() {
        List<Map<String, String>> categories = new ArrayList<>();
        for (Map<String, Object> c : seed.categories) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("categoryName", (String) c.get("categoryName"));
            row.put("categoryImage", "");
            categories.add(row);
        }
        List<Map<String, String>> seckill = new ArrayList<>();
        for (Map<String, String> s : seed.seckill) {
            Product p = product(s.get("productid"));
            if (p == null || !s.get("scenetime").equals(seed.seckill.get(0).get("scenetime"))) continue;
            Map<String, String> row = productRow(p);
            row.put("seckillPrice", s.get("seckillPrice"));
            seckill.add(row);
        }
        List<Map<String, String>> groups = new ArrayList<>();
        List<Map<String, Object>> newest = new ArrayList<>();
        for (Product p : seed.products) {
            if ("2".equals(p.type)) groups.add(groupRow(p));
            Map<String, Object> row = new LinkedHashMap<>(productRow(p));
            row.put("stock", String.valueOf(stock(p)));
            newest.add(0, row);
        }
        Map<String, Object> answer = ok("bannerList", seed.banners);
        answer.put("noticeList", seed.notices);
        answer.put("categoryList", categories);
        answer.put("seckillProduct", seckill);
        answer.put("seckillImage", Arrays.asList("", "", ""));
        answer.put("pinTuanProduct", groups);
        answer.put("pintuanImage", Arrays.asList("", ""));
        answer.put("newProuctList", newest.subList(0, Math.min(4, newest.size())));
        return answer;
    }

    /** A product as the product lists show it. */
    private static Map<String, String> productRow(Product p) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("productid", p.productid);
        row.put("logo", p.productImages.isEmpty() ? "" : p.productImages.get(0));
        row.put("title", p.productName);
        row.put("oldPrice", p.oldPrice);
        row.put("sales", p.sales);
        return row;
    }

    /** A product as its detail screen reads it: the SKUs grouped by their first spec. */
    private Map<String, Object> productDetail(User u, String productid) {
        Product p = product(productid);
        if (p == null) return error("商品不存在");
        Map<String, Object> detail = new LinkedHashMap<>();
        int stock = 0;
        Map<String, List<Map<String, String>>> bySpec = new LinkedHashMap<>();
        for (Sku k : p.skus) {
            stock += k.stock;
            Map<String, String> one = new LinkedHashMap<>();
            one.put("skuName2", k.skuName2);
            one.put("skuStock", String.valueOf(k.stock));
            one.put("pintuanPrice", k.pintuanPrice);
            one.put("skuPrice", k.skuPrice);
            one.put("skuId", k.skuId);
            one.put("image", k.image);
            bySpec.computeIfAbsent(k.skuName1, name -> new ArrayList<>()).add(one);
        }
        List<Map<String, Object>> skuList = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, String>>> e : bySpec.entrySet()) {
            Map<String, Object> first = new LinkedHashMap<>();
            first.put("skuName1", e.getKey());
            first.put("data", e.getValue());
            skuList.add(first);
        }
        List<Map<String, String>> groups = new ArrayList<>();
        for (Group g : seed.groups) {
            User leader = byUid(g.uid);
            if (!g.productid.equals(productid) || leader == null) continue;
            Map<String, String> one = new LinkedHashMap<>();
            one.put("id", g.id);
            one.put("icon", leader.icon);
            one.put("username", leader.name);
            one.put("endtime", g.endtime);
            groups.add(one);
        }
        for (String field : new String[]{"productName", "type", "price", "oldPrice", "sales", "fright", "otherParam", "url", "sname1", "sname2", "starttime"}) {
            try {
                detail.put(field, Product.class.getField(field).get(p));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        detail.put("productImages", p.productImages);
        detail.put("stock", String.valueOf(stock));
        detail.put("isCollect", u != null && collectOf(u.uid, productid) != null ? "1" : "0");
        detail.put("skuList", skuList);
        detail.put("pinTuanList", groups);
        List<Map<String, String>> recommend = new ArrayList<>();
        for (Product other : seed.products) {
            if (other == p || recommend.size() == 4) continue;
            Map<String, String> one = new LinkedHashMap<>();
            one.put("productid", other.productid);
            one.put("logo", other.productImages.isEmpty() ? "" : other.productImages.get(0));
            one.put("title", other.productName);
            one.put("oldPrice", other.oldPrice);
            one.put("sales", other.sales);
            recommend.add(one);
        }
        Map<String, Object> answer = ok("productDetail", detail);
        answer.put("recommentList", recommend);
        return answer;
    }

    /** The reviews of one product, or of the whole mall without a productid, newest first. */
    private Map<String, Object> productComments(JsonObject req) {
        String productid = str(req, "productid");
        List<Map<String, Object>> rows = new ArrayList<>();
        double score = 0, logistics = 0, describe = 0;
        int good = 0;
        for (Comment c : seed.comments) {
            if (!productid.isEmpty() && !productid.equals(c.productId)) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userIcon", c.icon);
            row.put("userName", c.name);
            row.put("commentContent", c.content);
            row.put("commentDate", c.adtime);
            List<String> images = new ArrayList<>();
            for (String image : c.images == null ? new String[0] : c.images.split(",")) if (!image.isEmpty()) images.add(image);
            row.put("commentImages", images);
            rows.add(0, row);
            score += money(c.commentScore).doubleValue();
            logistics += money(c.logisticsService).doubleValue();
            describe += money(c.describe).doubleValue();
            if (money(c.commentScore).doubleValue() >= 4) good++;
        }
        int n = Math.max(1, rows.size());
        Map<String, Object> answer = page(req, rows, "dataList");
        answer.put("goodNum", (rows.isEmpty() ? 100 : good * 100 / rows.size()) + "%");
        answer.put("sendSpeed", String.format("%.1f", rows.isEmpty() ? 5 : score / n));
        answer.put("logisticsService", String.format("%.1f", rows.isEmpty() ? 5 : logistics / n));
        answer.put("describe", String.format("%.1f", rows.isEmpty() ? 5 : describe / n));
        return answer;
    }

    /** The product, cart, coupon and points commands of a logged-in user. */
    private Map<String, Object> shop(String cmd, User u, JsonObject req) {
        switch (cmd) {
            case "collectProduct": {
                Map<String, String> c = collectOf(u.uid, str(req, "productId"));
                if (c != null) {
                    seed.collects.remove(c);
                    return note("已取消收藏");
                }
                if (product(str(req, "productId")) == null) return error("商品不存在");
                c = new LinkedHashMap<>();
                c.put("uid", u.uid);
                c.put("productid", str(req, "productId"));
                c.put("adtime", now());
                seed.collects.add(c);
                return note("收藏成功");
            }
            case "addCart": {
                Product p = product(str(req, "productId"));
                Sku k = p == null ? null : sku(p, str(req, "skuId"));
                if (k == null) return error("商品不存在");
                int count = Integer.parseInt(str(req, "count"));
                for (CartLine line : seed.carts) {
                    if (line.uid.equals(u.uid) && line.skuId.equals(k.skuId)) {
                        if (line.count + count > k.stock) return error("库存不足");
                        line.count += count;
                        return note("加入购物车成功");
                    }
                }
                if (count > k.stock) return error("库存不足");
                CartLine line = new CartLine();
                line.cartId = String.valueOf(seed.carts.size() + 1000 + random.nextInt(1000));
                line.uid = u.uid;
                line.productId = p.productid;
                line.skuId = k.skuId;
                line.count = count;
                seed.carts.add(line);
                return note("加入购物车成功");
            }
            case "getCartList": {
                List<Map<String, String>> rows = new ArrayList<>();
                for (CartLine line : cart(u.uid)) {
                    Product p = product(line.productId);
                    Sku k = sku(p, line.skuId);
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("cartId", line.cartId);
                    row.put("productId", p.productid);
                    row.put("skuId", k.skuId);
                    row.put("productName", p.productName);
                    row.put("productImage", k.image.isEmpty() && !p.productImages.isEmpty() ? p.productImages.get(0) : k.image);
                    row.put("skuName1", k.skuName1);
                    row.put("skuName2", k.skuName2);
                    row.put("price", money(k.skuPrice).toPlainString());
                    row.put("count", String.valueOf(line.count));
                    rows.add(row);
                }
                return page(req, rows, "dataList");
            }
            case "updateCartCount": {
                for (CartLine line : cart(u.uid)) {
                    if (!line.cartId.equals(str(req, "cartId"))) continue;
                    int count = Integer.parseInt(str(req, "count"));
                    if (count < 1) return error("数量不能小于1");
                    if (count > sku(product(line.productId), line.skuId).stock) return error("库存不足");
                    line.count = count;
                    return note("修改成功");
                }
                return error("购物车中没有该商品");
            }
            case "delCart": {
                List<String> ids = new ArrayList<>();
                for (JsonElement id : req.getAsJsonArray("cartid")) ids.add(id.getAsString());
                seed.carts.removeIf(line -> line.uid.equals(u.uid) && ids.contains(line.cartId));
                return note("删除成功");
            }
            case "myCollect": {
                List<Map<String, String>> rows = new ArrayList<>();
                for (Map<String, String> c : seed.collects) {
                    Product p = product(c.get("productid"));
                    if (!c.get("uid").equals(u.uid) || p == null) continue;
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("productid", p.productid);
                    row.put("productName", p.productName);
                    row.put("logo", p.productImages.isEmpty() ? "" : p.productImages.get(0));
                    row.put("price", "1".equals(p.type) || "2".equals(p.type) ? p.price : p.oldPrice);
                    rows.add(0, row);
                }
                return page(req, rows, "dataList");
            }
            case "delMyCollect": {
                List<String> ids = new ArrayList<>();
                for (JsonElement id : req.getAsJsonArray("productId")) ids.add(id.getAsString());
                if (ids.isEmpty()) return error("请选择要删除的收藏");
                seed.collects.removeIf(c -> c.get("uid").equals(u.uid) && ids.contains(c.get("productid")));
                return note("删除成功");
            }
            case "tixing":
                if (product(str(req, "productId")) == null) return error("商品不存在");
                return note("设置成功，开抢前将提醒您");
            case "getCoupon": {
                Coupon coupon = null;
                for (Coupon c : seed.coupons) if (c.couponId.equals(str(req, "couponId"))) coupon = c;
                if (coupon == null) return error("优惠券不存在");
                for (UserCoupon own : seed.userCoupons) {
                    if (own.uid.equals(u.uid) && own.couponId.equals(coupon.couponId)) return error("您已领取过该优惠券");
                }
                UserCoupon own = new UserCoupon();
                own.uid = u.uid;
                own.couponId = coupon.couponId;
                own.adtime = now();
                seed.userCoupons.add(own);
                return note("领取成功");
            }
            case "myCoupon": {
                List<Map<String, String>> rows = new ArrayList<>();
                for (UserCoupon own : seed.userCoupons) {
                    Coupon c = couponOf(own.couponId);
                    if (!own.uid.equals(u.uid) || c == null) continue;
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("couponId", c.couponId);
                    row.put("type", own.type);
                    row.put("couponAmount", c.couponAmount);
                    row.put("couponPrice", c.couponPrice);
                    row.put("daytime", c.daytime);
                    rows.add(row);
                }
                return page(req, rows, "dataList");
            }
            case "integralList": {
                List<PointsEntry> own = new ArrayList<>();
                for (PointsEntry e : seed.points) if (e.uid.equals(u.uid)) own.add(0, e);
                Map<String, Object> answer = page(req, own, "integralDetail");
                answer.put("integral", String.valueOf(points(u.uid)));
                return answer;
            }
            default:
                return order(cmd, u, req);
        }
    }

    private Coupon couponOf(String couponId) {
        for (Coupon c : seed.coupons) if (c.couponId.equals(couponId)) return c;
        return null;
    }

    private int points(String uid) {
        int total = 0;
        for (PointsEntry e : seed.points) {
            if (e.uid.equals(uid)) total += ("1".equals(e.type) ? -1 : 1) * Integer.parseInt(e.integral);
        }
        return total;
    }

    /**
     * getOrderPrice, productBuy and addCartOrder: the price of the goods (productList, or the cart
     * lines cartid), less the member, distributor, coupon and points deductions, plus freight.
     */
    private Map<String, Object> order(String cmd, User u, JsonObject req) {
        List<Object[]> lines = new ArrayList<>();
        List<CartLine> cartLines = new ArrayList<>();
        if ("addCartOrder".equals(cmd)) {
            for (JsonElement id : req.getAsJsonArray("cartid")) {
                for (CartLine line : seed.carts) {
                    if (line.uid.equals(u.uid) && line.cartId.equals(id.getAsString())) {
                        cartLines.add(line);
                        lines.add(new Object[]{product(line.productId), sku(product(line.productId), line.skuId), line.count});
                    }
                }
            }
        } else if ("productBuy".equals(cmd)) {
            Product p = product(str(req, "productId"));
            lines.add(new Object[]{p, p == null ? null : sku(p, str(req, "skuId")), Integer.parseInt(str(req, "count"))});
        } else {
            for (JsonElement e : req.getAsJsonArray("productList")) {
                JsonObject one = e.getAsJsonObject();
                Product p = product(str(one, "productid"));
                lines.add(new Object[]{p, p == null ? null : sku(p, str(one, "skuId")), Integer.parseInt(str(one, "count"))});
            }
        }
        if (lines.isEmpty()) return error("请选择商品");
        // "3" opens a group and "5" joins one: each line at the group price
        boolean group = "3".equals(str(req, "type")) || "5".equals(str(req, "type"));
        BigDecimal amount = BigDecimal.ZERO.setScale(2), fright = BigDecimal.ZERO.setScale(2);
        for (Object[] line : lines) {
            Product p = (Product) line[0];
            Sku k = (Sku) line[1];
            if (k == null) return error("商品不存在");
            if ((int) line[2] > k.stock) return error(p.productName + "库存不足");
            amount = amount.add(money(group ? k.pintuanPrice : k.skuPrice).multiply(new BigDecimal((int) line[2])));
            fright = fright.max(money(p.fright));
        }
        BigDecimal rate = new BigDecimal(new String[]{"0", "0.05", "0.10", "0.15"}[Math.min(3, Integer.parseInt("0" + u.identify.replaceAll("\\D", "")))]);
        BigDecimal member = amount.multiply(rate).setScale(2, RoundingMode.HALF_UP);
        BigDecimal distributor = "1".equals(u.isfenxiao) ? amount.multiply(new BigDecimal("0.10")).setScale(2, RoundingMode.HALF_UP) : BigDecimal.ZERO.setScale(2);
        BigDecimal coupon = BigDecimal.ZERO.setScale(2);
        UserCoupon usedCoupon = null;
        for (UserCoupon own : seed.userCoupons) {
            Coupon c = couponOf(own.couponId);
            if (own.uid.equals(u.uid) && own.couponId.equals(str(req, "couponId")) && "0".equals(own.type) && c != null
                    && amount.compareTo(money(c.couponPrice)) >= 0) {
                coupon = money(c.couponAmount);
                usedCoupon = own;
            }
        }
        BigDecimal rest = amount.subtract(member).subtract(distributor).subtract(coupon);
        int usePoints = Math.max(0, Math.min(points(u.uid), rest.multiply(new BigDecimal(10)).intValue()));
        BigDecimal pointsMoney = new BigDecimal(usePoints).divide(new BigDecimal(100), 2, RoundingMode.DOWN);
        BigDecimal price = rest.subtract(pointsMoney).add(fright).max(new BigDecimal("0.01"));
        if ("getOrderPrice".equals(cmd)) {
            Map<String, Object> answer = note("成功");
            answer.put("amount", amount.toPlainString());
            answer.put("fright", fright.toPlainString());
            answer.put("memberDiscount", member.toPlainString());
            answer.put("fenxiaodikou", distributor.toPlainString());
            answer.put("couponMoney", coupon.toPlainString());
            answer.put("useIntegral", String.valueOf(usePoints));
            answer.put("integralMOney", pointsMoney.toPlainString());
            answer.put("giveIntegral", String.valueOf(price.intValue()));
            answer.put("price", price.toPlainString());
            return answer;
        }
        Address address = addressOf(u.uid, str(req, "addressId"));
        if (str(req, "addressId").isEmpty() || address == null) return error("请选择收货地址");
        Order order = new Order();
        order.orderid = "DD" + System.currentTimeMillis() + random.nextInt(10);
        order.uid = u.uid;
        order.status = "0";
        order.type = group ? "1" : "0";
        if ("5".equals(str(req, "type"))) order.pintuanid = str(req, "pintuanid");
        order.orderPrice = price.toPlainString();
        order.fright = fright.toPlainString();
        order.integralMoney = pointsMoney.toPlainString();
        order.fenxiaodikou = distributor.toPlainString();
        order.remark = str(req, "remark");
        order.createdDate = now();
        order.receiverName = address.name;
        order.receiverPhone = address.phone;
        order.receiverAddress = address.address + address.detail;
        for (Object[] line : lines) {
            Product p = (Product) line[0];
            Sku k = (Sku) line[1];
            k.stock -= (int) line[2];
            Item item = new Item();
            item.itemId = order.orderid + "-" + (order.orderItem.size() + 1);
            item.productId = p.productid;
            item.productName = p.productName;
            item.productSkuName1 = k.skuName1;
            item.productSkuName2 = k.skuName2;
            item.productImage = k.image;
            item.productPrice = money(group ? k.pintuanPrice : k.skuPrice).toPlainString();
            item.productCount = (int) line[2];
            order.orderItem.add(item);
        }
        seed.orders.add(order);
        seed.carts.removeAll(cartLines);
        if (usedCoupon != null) usedCoupon.type = "1";
        if (usePoints > 0) {
            PointsEntry spent = new PointsEntry();
            spent.uid = u.uid;
            spent.adtime = now();
            spent.title = "订单抵扣";
            spent.type = "1";
            spent.integral = String.valueOf(usePoints);
            seed.points.add(spent);
        }
        return ok("orderId", order.orderid);
    }

    /**
     * A paid group order: an opening is listed on its product for others to join; a join fills
     * its group, which leaves the list, and both orders are 已成团 ("2").
     */
    private void groupPaid(Order order) {
        if (order.pintuanid.isEmpty()) {
            Group g = new Group();
            g.id = "G" + order.orderid;
            g.productid = order.orderItem.get(0).productId;
            g.uid = order.uid;
            g.endtime = LocalDateTime.now().plusDays(1).format(TIME);
            g.orderid = order.orderid;
            order.pintuanid = g.id;
            seed.groups.add(g);
            return;
        }
        for (Group g : seed.groups) {
            if (!g.id.equals(order.pintuanid)) continue;
            seed.groups.remove(g);
            order.status = "2";
            Order opened = order(g.orderid);
            if (opened != null) opened.status = "2";
            return;
        }
    }

    /** The uids that collected a diary post. */
    public synchronized List<String> diaryCollectors(String id) {
        for (Diary d : seed.diaries) if (d.id.equals(id)) return new ArrayList<>(d.collectors);
        return null;
    }

    /** The user's cart lines, oldest first. */
    public synchronized List<CartLine> cart(String uid) {
        List<CartLine> own = new ArrayList<>();
        for (CartLine line : seed.carts) if (line.uid.equals(uid)) own.add(line);
        return own;
    }

    /** Whether the user has the product among their favourites. */
    public synchronized boolean collected(String uid, String productid) {
        return collectOf(uid, productid) != null;
    }

    /** The order, after-sale and tracking commands of a logged-in user. */
    private Map<String, Object> orders(String cmd, User u, JsonObject req) {
        if ("expressDetail".equals(cmd)) {
            for (Tracking t : seed.tracking) {
                if (t.emsno.equals(str(req, "emsno")) && t.emscode.equalsIgnoreCase(str(req, "emscode"))) {
                    List<Map<String, String>> lines = new ArrayList<>(t.lines);
                    Collections.reverse(lines);
                    Map<String, Object> answer = ok("dataList", lines);
                    answer.put("emsname", t.emsname);
                    answer.put("emsno", t.emsno);
                    return answer;
                }
            }
            return error("暂无物流信息");
        }
        if ("refundDetail".equals(cmd) || "changeDetail".equals(cmd)) {
            AfterSale a = afterSaleOf(u.uid, str(req, "itemid"), "changeDetail".equals(cmd));
            if (a == null) return error("售后记录不存在");
            Map<String, String> detail = new LinkedHashMap<>();
            detail.put("productPrice", a.amount);
            detail.put("reason", a.reason);
            detail.put("remark", a.remark);
            detail.put("adtime", a.adtime);
            detail.put("refundtime", a.refundtime);
            detail.put("status", a.status);
            detail.put("emsno", a.emsno);
            detail.put("emscode", a.emscode);
            detail.put("emsname", a.emsname);
            return ok("orderDetail", detail);
        }
        if ("myOrder".equals(cmd)) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Order o : seed.orders) {
                if (!o.uid.equals(u.uid) || !o.type.equals(str(req, "type")) || !inTab(o, str(req, "status"))) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("orderid", o.orderid);
                row.put("status", o.status);
                row.put("orderPrice", o.orderPrice);
                row.put("adtime", o.createdDate);
                row.put("emsno", o.emsno);
                row.put("emscode", o.emscode);
                row.put("emsname", o.emsname);
                row.put("orderItem", o.orderItem);
                rows.add(0, row);
            }
            return page(req, rows, "dataList");
        }
        if ("messageList".equals(cmd)) return page(req, messages(u), "dataList");
        Order order = orderOf(u.uid, str(req, "orderid"));
        if (order == null) return error("订单不存在");
        if ("orderDetail".equals(cmd)) return ok("orderDetail", order);
        if ("cancelOrder".equals(cmd)) {
            if (!"0".equals(order.status)) return error("只能取消待付款的订单");
            order.status = "8";
            order.cancelDate = now();
            return note("订单已取消");
        }
        if ("payBalance".equals(cmd)) {
            if (!"0".equals(order.status)) return error("订单不是待付款状态");
            if (u.payPassword.isEmpty()) return error("请先设置支付密码");
            if (!u.payPassword.equalsIgnoreCase(str(req, "password"))) return error("支付密码错误");
            BigDecimal price = money(order.orderPrice);
            if (money(u.balance).compareTo(price) < 0) return error("余额不足");
            u.balance = money(u.balance).subtract(price).toPlainString();
            WalletEntry entry = new WalletEntry();
            entry.uid = u.uid;
            entry.adtime = now();
            entry.title = "余额支付订单";
            entry.type = "1";
            entry.amount = price.toPlainString();
            seed.wallet.add(entry);
            order.status = "1".equals(order.type) ? "1" : "2".equals(order.type) ? "7" : "4";
            if ("2".equals(order.type)) u.isfenxiao = "2";
            if ("1".equals(order.type)) groupPaid(order);
            order.payType = "3";
            order.payDate = now();
            return note("支付成功");
        }
        if ("addOrderComment".equals(cmd)) {
            if (!"6".equals(order.status)) return error("订单不是待评价状态");
            for (JsonElement element : req.getAsJsonArray("comment")) {
                Comment c = gson.fromJson(element, Comment.class);
                if (itemOf(order, c.itemId) == null) return error("商品不存在");
                c.uid = u.uid;
                c.name = u.name;
                c.icon = u.icon;
                c.adtime = now();
                seed.comments.add(c);
            }
            order.status = "7";
            return note("评价成功");
        }
        if ("finishOrder".equals(cmd)) {
            if ("1".equals(str(req, "type"))) {
                AfterSale a = afterSaleOf(u.uid, str(req, "itemid"), true);
                if (a == null || !"1".equals(a.status)) return error("换货商品尚未发出");
                a.status = "2";
                a.refundtime = now();
                itemOf(order, a.itemId).status = "4";
                return note("确认收货成功");
            }
            if (!"5".equals(order.status)) return error("订单不是待收货状态");
            order.status = "6";
            order.receiveDate = now();
            return note("确认收货成功");
        }
        Item item = itemOf(order, str(req, "itemid"));
        if (item == null) return error("商品不存在");
        if (!item.status.isEmpty()) return error("该商品已申请售后");
        boolean exchange = "changeOrder".equals(cmd);
        if (exchange && addressOf(u.uid, str(req, "receiveid")) == null) return error("收货地址不存在");
        AfterSale a = new AfterSale();
        a.uid = u.uid;
        a.orderid = order.orderid;
        a.itemId = item.itemId;
        a.kind = exchange ? "exchange" : "1".equals(str(req, "type")) ? "return" : "refund";
        a.reason = str(req, "reason");
        a.remark = str(req, "remark");
        a.amount = exchange ? item.productPrice : str(req, "amount");
        a.emsCode = str(req, "emsCode");
        a.images = str(req, "images");
        a.receiveid = str(req, "receiveid");
        a.adtime = now();
        seed.afterSales.add(a);
        item.status = exchange ? "3" : "0";
        order.status = "9";
        return note(exchange ? "换货申请已提交" : "refund".equals(a.kind) ? "退款申请已提交" : "退货申请已提交");
    }

    /** Whether an order shows in a tab of "my orders" (the tab's status code, by order type). */
    private static boolean inTab(Order order, String tab) {
        if ("0".equals(tab)) return true;
        String[][] tabs = "1".equals(order.type) ? new String[][]{{"1", "1"}, {"2", "2"}, {"3", "3"}, {"4", "5"}}
                : new String[][]{{"1", "0"}, {"5", "4"}, {"6", "5"}, {"7", "6"}, {"8", "9"}};
        for (String[] t : tabs) if (t[0].equals(tab)) return t[1].equals(order.status);
        return false;
    }

    /** The user's messages, newest first: each event of each order. */
    private List<Map<String, String>> messages(User u) {
        List<Map<String, String>> all = new ArrayList<>();
        for (Order o : seed.orders) {
            if (!o.uid.equals(u.uid)) continue;
            String goods = o.orderItem.isEmpty() ? "" : o.orderItem.get(0).productName;
            event(all, o, o.createdDate, "订单已提交", "您购买的" + goods + "已下单，订单号" + o.orderid);
            event(all, o, o.payDate, "支付成功", "订单" + o.orderid + "已支付¥" + o.orderPrice);
            event(all, o, o.deliveryDate, "订单已发货", "订单" + o.orderid + "已由" + o.emsname + "发出，运单号" + o.emsno);
            event(all, o, o.receiveDate, "订单已签收", "订单" + o.orderid + "已确认收货");
            event(all, o, o.cancelDate, "订单已取消", "订单" + o.orderid + "已取消");
        }
        all.sort((a, b) -> b.get("adtime").compareTo(a.get("adtime")));
        return all;
    }

    private static void event(List<Map<String, String>> into, Order o, String time, String title, String content) {
        if (time == null || time.isEmpty()) return;
        Map<String, String> message = new LinkedHashMap<>();
        message.put("type", "1");
        message.put("orderid", o.orderid);
        message.put("title", title);
        message.put("content", content);
        message.put("adtime", time);
        into.add(message);
    }

    /** The reviews of a product, oldest first. */
    public synchronized List<Comment> comments(String productId) {
        List<Comment> found = new ArrayList<>();
        for (Comment c : seed.comments) if (c.productId.equals(productId)) found.add(c);
        return found;
    }

    /** The order with that number, whoever placed it. */
    public synchronized Order order(String orderid) {
        for (Order o : seed.orders) if (o.orderid.equals(orderid)) return o;
        return null;
    }

    private Order orderOf(String uid, String orderid) {
        for (Order o : seed.orders) if (o.uid.equals(uid) && o.orderid.equals(orderid)) return o;
        return null;
    }

    private static Item itemOf(Order order, String itemId) {
        for (Item i : order.orderItem) if (i.itemId.equals(itemId)) return i;
        return null;
    }

    /** The latest refund or return (or, with exchange, the latest exchange) of an item. */
    private AfterSale afterSaleOf(String uid, String itemId, boolean exchange) {
        AfterSale found = null;
        for (AfterSale a : seed.afterSales) {
            if (a.uid.equals(uid) && a.itemId.equals(itemId) && exchange == "exchange".equals(a.kind)) found = a;
        }
        return found;
    }

    /** The user's after-sale requests, oldest first. */
    public synchronized List<AfterSale> afterSales(String uid) {
        List<AfterSale> own = new ArrayList<>();
        for (AfterSale a : seed.afterSales) if (a.uid.equals(uid)) own.add(a);
        return own;
    }

    /** The commission a seller earned on sales between two days (yyyy-MM-dd, both included). */
    private String commission(String seller, String start, String end) {
        BigDecimal total = BigDecimal.ZERO.setScale(2);
        for (Sale sale : seed.sales) {
            if (sale.seller.equals(seller) && within(sale.adtime, start, end)) total = total.add(money(sale.commission));
        }
        return total.toPlainString();
    }

    private static boolean within(String adtime, String start, String end) {
        String day = adtime.length() >= 10 ? adtime.substring(0, 10) : adtime;
        return (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0);
    }

    private static BigDecimal money(String text) {
        try {
            return new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO.setScale(2);
        }
    }

    private static String day(int offset) {
        return LocalDate.now().plusDays(offset).toString();
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private User byInvitecode(String code) {
        for (User u : usersByPhone.values()) {
            if (!code.isEmpty() && code.equalsIgnoreCase(u.invitecode)) return u;
        }
        return null;
    }

    /** The user's top-up orders, oldest first. */
    public synchronized List<Recharge> recharges(String uid) {
        List<Recharge> own = new ArrayList<>();
        for (Recharge r : recharges.values()) if (r.uid.equals(uid)) own.add(r);
        return own;
    }

    /** The feedback users sent, oldest first, each as "uid: text". */
    public synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The user's address with that id, or with a null id the first one; null when none. */
    private Address addressOf(String uid, String addressId) {
        for (Address a : addresses) {
            if (a.uid.equals(uid) && (addressId == null || a.addressId.equals(addressId))) return a;
        }
        return null;
    }

    private static Address fill(Address a, JsonObject req) {
        a.name = str(req, "name");
        a.phone = str(req, "phone");
        a.address = str(req, "address");
        a.detail = str(req, "detail");
        return a;
    }

    private void makeDefault(Address chosen) {
        for (Address a : addresses) {
            if (a.uid.equals(chosen.uid)) a.isDefault = a == chosen ? "1" : "0";
        }
    }

    /**
     * The products in the order the request's sortType asks: "1"/"2" by sales, "3"/"4" by price,
     * up/down; else as kept.
     */
    private static List<Product> sorted(JsonObject req, List<Product> products) {
        String sort = str(req, "sortType");
        List<Product> list = new ArrayList<>(products);
        Comparator<Product> by = "1".equals(sort) || "2".equals(sort) ? Comparator.comparing((Product p) -> new BigDecimal(p.sales))
                : "3".equals(sort) || "4".equals(sort) ? Comparator.comparing((Product p) -> new BigDecimal(p.price)) : null;
        if (by != null) list.sort("2".equals(sort) || "4".equals(sort) ? by.reversed() : by);
        return list;
    }

    /** One page of a list, by the request's nowPage and pageCount, with the page count. */
    private static Map<String, Object> page(JsonObject req, List<?> all, String key) {
        int size = Math.max(1, Integer.parseInt(str(req, "pageCount").isEmpty() ? "10" : str(req, "pageCount")));
        int now = Math.max(1, Integer.parseInt(str(req, "nowPage").isEmpty() ? "1" : str(req, "nowPage")));
        int from = Math.min(all.size(), (now - 1) * size);
        Map<String, Object> answer = ok(key, new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        answer.put("totalPage", (all.size() + size - 1) / size);
        return answer;
    }

    private User newUser(JsonObject req) {
        User u = new User();
        u.uid = String.valueOf(++nextUid);
        u.phone = str(req, "phone");
        u.password = str(req, "password");
        u.name = str(req, "name");
        u.invite = str(req, "invitecode");
        u.invitecode = String.format("DL%04d", nextUid);
        u.adtime = now();
        usersByPhone.put(u.phone, u);
        return u;
    }

    private User byOpenId(String loginType, String openId) {
        for (User u : usersByPhone.values()) {
            if (openId.equals(u.openIds.get(loginType))) return u;
        }
        return null;
    }

    // ---------------------------------------------------------------- uploads

    private synchronized Map<String, Object> upload(HttpExchange ex, boolean many) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) return error("需要multipart上传");
        List<String> urls = new ArrayList<>();
        for (Map.Entry<String, byte[]> part : multipartFiles(readAll(ex.getRequestBody()),
                type.substring(type.indexOf("boundary=") + 9)).entrySet()) {
            String name = (files.size() + 1) + "_" + part.getKey();
            files.put(name, part.getValue());
            urls.add(url() + "/files/" + name);
        }
        if (urls.isEmpty()) return error("没有文件");
        return ok("filepath", many ? urls : urls.get(0));
    }

    /** The file parts of a multipart body, by file name. */
    static Map<String, byte[]> multipartFiles(byte[] body, String boundary) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int fn = headers.indexOf("filename=\"");
            if (fn >= 0) {
                String fileName = headers.substring(fn + 10, headers.indexOf('"', fn + 10));
                byte[] data = new byte[next - 2 - (headersEnd + 4)];
                System.arraycopy(body, headersEnd + 4, data, 0, data.length);
                parts.put(fileName, data);
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private void serveFile(HttpExchange ex) throws IOException {
        byte[] data;
        synchronized (this) {
            data = files.get(ex.getRequestURI().getPath().substring("/files/".length()));
        }
        ex.sendResponseHeaders(data == null ? 404 : 200, data == null ? -1 : data.length);
        if (data != null) try (OutputStream out = ex.getResponseBody()) { out.write(data); }
        ex.close();
    }

    // ---------------------------------------------------------------- plumbing

    private static Map<String, Object> ok(String key, Object value) {
        Map<String, Object> answer = note("成功");
        answer.put(key, value);
        return answer;
    }

    private static Map<String, Object> note(String resultNote) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", "0");
        answer.put("resultNote", resultNote);
        return answer;
    }

    private static Map<String, Object> error(String resultNote) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", "1");
        answer.put("resultNote", resultNote);
        return answer;
    }

    /** Whether the request's "code" is the SMS code last made for this phone. */
    private boolean smsChecked(String phone, JsonObject req) {
        return smsCodes.containsKey(phone) && smsCodes.get(phone).equals(str(req, "code"));
    }

    private static String str(JsonObject req, String key) {
        return req.has(key) && !req.get(key).isJsonNull() ? req.get(key).getAsString() : "";
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return fields;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private void respond(HttpExchange ex, Map<String, Object> answer) throws IOException {
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }
}
