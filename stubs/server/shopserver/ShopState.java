// Stand-in for the platform's server, which can't be had: the in-memory state of one shop (loaded
// from stubs/server/seed.json) and the rules the shop endpoints apply to it. Methods that change the
// state return the reply message, and throw Refusal with a plain message where the server refuses.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class ShopState {

    /** A request the server refuses; code and message go into the reply envelope. */
    public static class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int code;

        public Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static class Shop {
        public int id, business_status, take_type, out_type, live;
        public String name, mobile, cover, notice, business_start, business_end;
        public double balance;
    }

    public static class Category { public int _id, shop_id, sort, is_show, is_del; public String name; }

    public static class Goods {
        public int _id, cate_id, is_up, sum_stock;
        public String name, cate_name, price, line_price, cover;
        public List<String> slides = new ArrayList<>();
    }

    public static class SonType { public int son_type_id, number; public String son_type_name; }

    public static class BigType {
        public int big_type_id, is_flag;
        public String big_type_name;
        public List<SonType> son_type;
    }

    public static class Rider { public int id; public String name, mobile; }

    public static class Seat {
        public int id, number, status;
        public String title;
        public List<String> imgs = new ArrayList<>();
    }

    public static class OrderUser { public String username, nickname; }

    public static class OrderSeat { public int id, number; public String title; }

    public static class OrderProduct {
        public int goods_id, number, shop_order_id;
        public String name, cover, render_attr;
    }

    public static class Cost { public String key, value; public int type, is_calculate = 1; }

    /**
     * son_type_id: 1 待接单, 2 待出餐, 3 配送中/待取餐 (meal out), 4 售后, 5 已完成, 6 已取消;
     * order_type (= big type): 1 外卖, 2 自取, 3 堂食.
     */
    public static class Order {
        public int id, order_type, son_type_id, is_help_platform;
        public String no, order_type_zh, default_mobile, user_address, user_remark, created_at, get_code;
        public String product_price, total_price, order_total_price, you_hui, actual_income;
        public String to_ymd, to_at, order_rider_pei_song_ok;
        public OrderUser user;
        public OrderSeat seat;
        public Rider rider_info;
        public List<OrderProduct> order_product = new ArrayList<>();
        public List<Cost> cost = new ArrayList<>();
    }

    /** An order as the seed writes it; products, prices and costs are worked out from the goods. */
    public static class SeedOrder {
        public int id, order_type, son_type_id, seat_id, rider_id, is_help_platform;
        public String nickname, mobile, address, remark, get_code, created_at;
        public Map<String, Integer> goods;
    }

    public static class Account { public int id; public String type, name, no, bank_name; }

    public static class Withdrawal { public int id, card_id; public String number, status_zh, created_at; }

    public static class NoticeType { public int id, is_mark; public String title, son_title, cover; }

    public static class Notice { public int id, notice_id, is_read; public String title, content, created_at; }

    public static class MessageCate { public int id, show_mark; public String title, cover, small_title, at; }

    public static class Message {
        public int id, cate_id, is_read;
        public String small_title, body, created_at, user_mobile;
    }

    public static class Cos { public String bucket, region, secret_id, secret_key; }

    public static class Voice { public String desc; public int cycle_count; }

    public Shop shop;
    public Cos cos;
    public Voice voice;
    public int app_test;
    public Rider platform_rider;
    public List<Category> categories = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<BigType> order_types = new ArrayList<>();
    public List<SeedOrder> seed_orders = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Rider> riders = new ArrayList<>();
    public List<Seat> seats = new ArrayList<>();
    public List<Account> accounts = new ArrayList<>();
    public List<Withdrawal> withdrawals = new ArrayList<>();
    public List<NoticeType> notice_types = new ArrayList<>();
    public List<Notice> notices = new ArrayList<>();
    public List<MessageCate> message_cates = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public Map<String, String> agreements = new LinkedHashMap<>();
    public Map<String, String> config = new LinkedHashMap<>();
    public Map<String, JsonObject> version = new LinkedHashMap<>();
    public Map<String, JsonObject> up_hide = new LinkedHashMap<>();

    private final transient Random random = new Random();

    public static ShopState load(String seedJson) {
        ShopState s = new Gson().fromJson(seedJson, ShopState.class);
        for (SeedOrder so : s.seed_orders) {
            Order o = s.newOrder(so.id, so.order_type, so.goods, so.nickname, so.mobile, so.address, so.remark,
                    so.seat_id, so.created_at, so.get_code);
            o.son_type_id = so.son_type_id;
            o.is_help_platform = so.is_help_platform;
            if (so.rider_id != 0) o.rider_info = find(s.riders, r -> r.id == so.rider_id, "骑手不存在");
            s.orders.add(o);
        }
        s.seed_orders.clear();
        return s;
    }

    // ---------------------------------------------------------------- helpers

    static Refusal refuse(String message) {
        return new Refusal(400, message);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String need(String s, String message) {
        if (s == null || s.trim().isEmpty()) throw refuse(message);
        return s.trim();
    }

    static int toInt(String s, String message) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            throw refuse(message);
        }
    }

    static double toMoney(String s, String message) {
        double v;
        try {
            v = Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            throw refuse(message);
        }
        if (v < 0 || Double.isNaN(v) || Double.isInfinite(v)) throw refuse(message);
        return v;
    }

    /** The value as an int when it is one of the allowed ones ("1"/"0", "1"/"2"). */
    static int oneOf(String v, String a, String b, String message) {
        if (!a.equals(v) && !b.equals(v)) throw refuse(message);
        return Integer.parseInt(v);
    }

    static List<String> split(String joined) {
        List<String> out = new ArrayList<>();
        for (String part : joined == null ? new String[0] : joined.split(",")) {
            if (!part.trim().isEmpty()) out.add(part.trim());
        }
        return out;
    }

    static <T> T find(List<T> list, Predicate<T> p, String message) {
        return list.stream().filter(p).findFirst().orElseThrow(() -> refuse(message));
    }

    private static <T> int nextId(List<T> list, java.util.function.ToIntFunction<T> id) {
        return list.stream().mapToInt(id).max().orElse(0) + 1;
    }

    public Order order(int id) {
        return find(orders, o -> o.id == id, "订单不存在");
    }

    private Order order(String id) {
        return order(toInt(need(id, "缺少订单id"), "订单不存在"));
    }

    // ---------------------------------------------------------------- shop settings

    public String setBusinessStatus(String status) {
        shop.business_status = oneOf(status, "1", "0", "营业状态错误");
        return shop.business_status == 1 ? "已开始营业" : "已停止营业";
    }

    public String setTakeType(String type) {
        shop.take_type = oneOf(type, "1", "2", "接单方式错误");
        return "设置成功";
    }

    public String setOutType(String type) {
        shop.out_type = oneOf(type, "1", "2", "出餐方式错误");
        return "设置成功";
    }

    public String setNotice(String notice) {
        shop.notice = notice == null ? "" : notice.trim();
        return "公告已更新";
    }

    public String setCover(String cover) {
        shop.cover = need(cover, "请上传店铺封面");
        return "封面已更新";
    }

    public String setHours(String start, String end) {
        try {
            if (LocalTime.parse(need(start, "请选择开始时间")).equals(LocalTime.parse(need(end, "请选择结束时间")))) {
                throw refuse("开始时间和结束时间不能相同");
            }
        } catch (DateTimeParseException e) {
            throw refuse("时间格式错误");
        }
        shop.business_start = start.trim();
        shop.business_end = end.trim();
        return "营业时间已更新";
    }

    // ---------------------------------------------------------------- orders

    /** The big types with each son type's current order count; is_flag is 1 while orders wait. */
    public List<BigType> orderTypes() {
        for (BigType b : order_types) {
            for (SonType s : b.son_type) {
                s.number = (int) orders.stream()
                        .filter(o -> o.order_type == b.big_type_id && o.son_type_id == s.son_type_id).count();
            }
            b.is_flag = orders.stream().anyMatch(o -> o.order_type == b.big_type_id && o.son_type_id == 1) ? 1 : 0;
        }
        return order_types;
    }

    /** Orders of a big type and son type (either may be left out), newest first. */
    public List<Order> orderList(String bigType, String sonType) {
        return orders.stream()
                .filter(o -> bigType == null || bigType.isEmpty() || String.valueOf(o.order_type).equals(bigType))
                .filter(o -> sonType == null || sonType.isEmpty() || String.valueOf(o.son_type_id).equals(sonType))
                .sorted(Comparator.comparing((Order o) -> o.created_at).thenComparing(o -> o.id).reversed())
                .collect(Collectors.toList());
    }

    Order newOrder(int id, int type, Map<String, Integer> items, String nickname, String mobile, String address,
                   String remark, int seatId, String createdAt, String getCode) {
        if (type < 1 || type > 3) throw refuse("订单类型错误");
        if (items == null || items.isEmpty()) throw refuse("请选择商品");
        Order o = new Order();
        o.id = id;
        o.order_type = type;
        o.order_type_zh = type == 1 ? "外卖订单" : type == 2 ? "自取订单" : "堂食订单";
        o.son_type_id = 1;
        o.created_at = createdAt;
        o.no = "SO" + createdAt.replaceAll("[^0-9]", "") + id;
        o.get_code = getCode;
        o.user = new OrderUser();
        o.user.nickname = nickname;
        o.user.username = mobile;
        o.default_mobile = mobile;
        o.user_address = type == 1 ? address : "";
        o.user_remark = remark == null ? "" : remark;
        double products = 0;
        for (Map.Entry<String, Integer> item : items.entrySet()) {
            int goodsId = toInt(item.getKey(), "商品不存在");
            Goods g = find(goods, x -> x._id == goodsId, "商品不存在");
            OrderProduct p = new OrderProduct();
            p.goods_id = g._id;
            p.name = g.name;
            p.cover = g.cover;
            p.number = item.getValue();
            p.render_attr = "默认";
            p.shop_order_id = id;
            o.order_product.add(p);
            products += Double.parseDouble(g.price) * p.number;
        }
        double packing = type == 3 ? 0 : 1;
        double delivery = type == 1 ? 3 : 0;
        double service = round(products * 0.08);
        o.product_price = money(products);
        o.you_hui = money(0);
        o.total_price = money(products + packing + delivery);
        o.order_total_price = o.total_price;
        o.actual_income = money(products + packing - service);
        o.cost.add(cost("商品金额", "￥" + o.product_price));
        if (packing > 0) o.cost.add(cost("打包费", "￥" + money(packing)));
        if (delivery > 0) o.cost.add(cost("配送费", "￥" + money(delivery)));
        o.cost.add(cost("平台服务费", "-￥" + money(service)));
        if (type != 1) {
            LocalDateTime at = LocalDateTime.parse(createdAt, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                    .plusMinutes(30);
            o.to_ymd = at.toLocalDate().toString();
            o.to_at = at.toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm"));
        }
        if (type == 3) {
            Seat s = find(seats, x -> x.id == seatId, "桌位不存在");
            o.seat = new OrderSeat();
            o.seat.id = s.id;
            o.seat.title = s.title;
            o.seat.number = s.number;
        }
        return o;
    }

    private static Cost cost(String key, String value) {
        Cost c = new Cost();
        c.key = key;
        c.value = value;
        return c;
    }

    /** A customer's order: checks shop, goods, stock and seat, takes the stock, auto-accepts in mode 1. */
    public Order placeOrder(int type, int goodsId, int number, String nickname, String mobile, String address,
                            String remark, int seatId) {
        if (shop.business_status != 1) throw refuse("商家已打烊，暂不接单");
        if (number < 1) throw refuse("商品数量错误");
        Goods g = find(goods, x -> x._id == goodsId, "商品不存在");
        if (g.is_up != 1) throw refuse("商品已下架");
        if (g.sum_stock < number) throw refuse("商品库存不足");
        if (type == 3 && find(seats, x -> x.id == seatId, "桌位不存在").status != 0) throw refuse("桌位使用中");
        Map<String, Integer> items = new LinkedHashMap<>();
        items.put(String.valueOf(goodsId), number);
        String code = String.valueOf(1000 + random.nextInt(9000));
        while (codeTaken(code)) {
            code = String.valueOf(1000 + random.nextInt(9000));
        }
        int id = orders.stream().mapToInt(o -> o.id).max().orElse(1000) + 1;
        Order o = newOrder(id, type, items, nickname, mobile, address, remark, seatId, now(), code);
        g.sum_stock -= number;
        if (type == 3) find(seats, x -> x.id == seatId, "桌位不存在").status = 1;
        orders.add(o);
        if (shop.take_type == 1) accept(o);
        return o;
    }

    private boolean codeTaken(String code) {
        return orders.stream().anyMatch(o -> o.get_code.equals(code));
    }

    private void accept(Order o) {
        o.son_type_id = shop.out_type == 1 ? 3 : 2;
    }

    public String affirmOrder(String id) {
        Order o = order(id);
        if (o.son_type_id != 1) throw refuse("该订单不是待接单状态");
        accept(o);
        return "接单成功";
    }

    public String cancelOrder(String id) {
        Order o = order(id);
        if (o.son_type_id == 5) throw refuse("订单已完成，无法取消");
        if (o.son_type_id == 6) throw refuse("订单已取消");
        o.son_type_id = 6;
        for (OrderProduct p : o.order_product) {
            goods.stream().filter(g -> g._id == p.goods_id).forEach(g -> g.sum_stock += p.number);
        }
        freeSeat(o);
        return "订单已取消";
    }

    /** Meal out: from 待出餐 (2) to 配送中/待取餐 (3). */
    public String outOrder(String id) {
        Order o = order(id);
        if (o.son_type_id != 2) throw refuse("该订单不是待出餐状态");
        o.son_type_id = 3;
        return "出餐成功";
    }

    /** Asks the platform for help with an order in 3; a delivery order without rider gets the platform's. */
    public String helpOrder(String id) {
        Order o = order(id);
        if (o.son_type_id != 3) throw refuse("该订单还不能请求平台");
        if (o.is_help_platform == 1) throw refuse("已请求平台出餐");
        o.is_help_platform = 1;
        if (o.order_type == 1 && o.rider_info == null) o.rider_info = platform_rider;
        return "已请求平台出餐";
    }

    /** Pickup code: an order that is out (3) is handed over and completed (5). */
    public String checkCode(String code) {
        String c = need(code, "请输入核销码");
        Order o = find(orders, x -> x.get_code.equals(c), "核销码不存在");
        switch (o.son_type_id) {
            case 1:
                throw refuse("订单尚未接单");
            case 2:
                throw refuse("订单尚未出餐");
            case 4:
                throw refuse("订单售后中");
            case 5:
                throw refuse("该核销码已使用");
            case 6:
                throw refuse("订单已取消");
            default:
                complete(o);
                return "核销成功，订单" + o.id + "已完成";
        }
    }

    /** A rider takes a delivery order (accepted, not yet delivered) that has none yet. */
    public Order riderTake(int id) {
        Order o = order(id);
        if (o.order_type != 1 || (o.son_type_id != 2 && o.son_type_id != 3)) throw refuse("该订单不能派给骑手");
        if (o.rider_info != null) throw refuse("该订单已有骑手");
        o.rider_info = riders.get(0);
        return o;
    }

    /** The rider hands a delivery order in 3 to the customer: it is completed (5). */
    public Order riderDeliver(int id) {
        Order o = order(id);
        if (o.order_type != 1 || o.son_type_id != 3 || o.rider_info == null) throw refuse("该订单不在配送中");
        o.order_rider_pei_song_ok = now();
        complete(o);
        return o;
    }

    /** A completed order credits its income to the shop's balance and frees its seat. */
    private void complete(Order o) {
        o.son_type_id = 5;
        shop.balance = round(shop.balance + Double.parseDouble(o.actual_income));
        freeSeat(o);
    }

    private void freeSeat(Order o) {
        if (o.seat != null) seats.stream().filter(s -> s.id == o.seat.id).forEach(s -> s.status = 0);
    }

    // ---------------------------------------------------------------- categories and goods

    public List<Category> categoryList() {
        return categories.stream().filter(c -> c.is_del == 0)
                .sorted(Comparator.comparingInt((Category c) -> c.sort).thenComparingInt(c -> c._id))
                .collect(Collectors.toList());
    }

    private Category category(String id) {
        int cid = toInt(need(id, "请选择分类"), "分类不存在");
        return find(categories, c -> c._id == cid && c.is_del == 0, "分类不存在");
    }

    private void fillCategory(Category c, String name, String isShow, String sort) {
        String n = need(name, "请输入分类名称");
        if (categories.stream().anyMatch(x -> x.is_del == 0 && x != c && x.name.equals(n))) throw refuse("分类名称已存在");
        c.is_show = oneOf(isShow, "1", "0", "显示状态错误");
        c.sort = toInt(need(sort, "请输入排序"), "排序必须是数字");
        c.name = n;
    }

    public String addCategory(String name, String isShow, String sort) {
        Category c = new Category();
        fillCategory(c, name, isShow, sort);
        c._id = nextId(categories, x -> x._id);
        c.shop_id = shop.id;
        categories.add(c);
        return "添加成功";
    }

    public String updateCategory(String id, String name, String isShow, String sort) {
        fillCategory(category(id), name, isShow, sort);
        return "修改成功";
    }

    public String deleteCategory(String id) {
        Category c = category(id);
        if (goods.stream().anyMatch(g -> g.cate_id == c._id)) throw refuse("该分类下还有商品，无法删除");
        c.is_del = 1;
        return "删除成功";
    }

    /** Goods of a category ("0" or none: all), optionally those whose name contains the text. */
    public List<Goods> goodsList(String cateId, String name) {
        for (Goods g : goods) {
            g.cate_name = categories.stream().filter(c -> c._id == g.cate_id).map(c -> c.name).findFirst().orElse("");
        }
        return goods.stream()
                .filter(g -> cateId == null || cateId.isEmpty() || "0".equals(cateId)
                        || String.valueOf(g.cate_id).equals(cateId))
                .filter(g -> name == null || name.isEmpty() || g.name.contains(name.trim()))
                .collect(Collectors.toList());
    }

    private Goods goods(String id) {
        int gid = toInt(need(id, "缺少商品id"), "商品不存在");
        return find(goods, g -> g._id == gid, "商品不存在");
    }

    private void fillGoods(Goods g, Map<String, String> f) {
        String name = need(f.get("name"), "请输入商品名称");
        double price = toMoney(need(f.get("price"), "请输入商品价格"), "请输入正确的商品价格");
        String line = f.get("line_price");
        double linePrice = line == null || line.trim().isEmpty() ? price : toMoney(line, "请输入正确的原价");
        Category c = category(f.get("cate_id"));
        int isUp = oneOf(f.get("is_up"), "1", "0", "上架状态错误");
        // The edit form hides the stock and sends it empty: an update without stock keeps it.
        String sum = f.get("sum_stock");
        int stock = g._id != 0 && (sum == null || sum.trim().isEmpty()) ? g.sum_stock
                : toInt(need(sum, "请输入库存"), "请输入正确的库存");
        if (stock < 0) throw refuse("请输入正确的库存");
        g.cover = need(f.get("cover"), "请上传商品图片");
        g.name = name;
        g.price = money(price);
        g.line_price = money(linePrice);
        g.cate_id = c._id;
        g.cate_name = c.name;
        g.is_up = isUp;
        g.sum_stock = stock;
        g.slides = split(f.get("slides"));
    }

    public String addGoods(Map<String, String> f) {
        Goods g = new Goods();
        fillGoods(g, f);
        g._id = nextId(goods, x -> x._id);
        goods.add(g);
        return "添加成功";
    }

    public String updateGoods(Map<String, String> f) {
        fillGoods(goods(f.get("id")), f);
        return "修改成功";
    }

    public String deleteGoods(String id) {
        goods.remove(goods(id));
        return "删除成功";
    }

    /** Puts the goods with these ids on (1) or off (0) the shelf; one unknown id changes nothing. */
    public String shelve(List<String> ids, String isUp) {
        int up = oneOf(isUp, "1", "0", "上架状态错误");
        if (ids == null || ids.isEmpty()) throw refuse("请选择商品");
        List<Goods> chosen = ids.stream().map(this::goods).collect(Collectors.toList());
        chosen.forEach(g -> g.is_up = up);
        return up == 1 ? "上架成功" : "下架成功";
    }

    // ---------------------------------------------------------------- seats

    private Seat seat(String id) {
        int sid = toInt(need(id, "缺少桌位id"), "桌位不存在");
        return find(seats, s -> s.id == sid, "桌位不存在");
    }

    private void fillSeat(Seat s, String title, String number, String imgs) {
        String t = need(title, "请输入桌位名称");
        int n = toInt(need(number, "请输入可坐人数"), "请输入正确的人数");
        if (n < 1) throw refuse("请输入正确的人数");
        s.title = t;
        s.number = n;
        s.imgs = split(imgs);
    }

    public String addSeat(String title, String number, String imgs) {
        Seat s = new Seat();
        fillSeat(s, title, number, imgs);
        s.id = nextId(seats, x -> x.id);
        seats.add(s);
        return "添加成功";
    }

    public String updateSeat(String id, String title, String number, String imgs) {
        fillSeat(seat(id), title, number, imgs);
        return "修改成功";
    }

    public String deleteSeat(String id) {
        Seat s = seat(id);
        if (s.status != 0) throw refuse("桌位使用中，无法删除");
        seats.remove(s);
        return "删除成功";
    }

    // ---------------------------------------------------------------- accounts and withdrawals

    private Account account(String id) {
        int aid = toInt(need(id, "缺少账户id"), "账户不存在");
        return find(accounts, a -> a.id == aid, "账户不存在");
    }

    private void fillAccount(Account a, String type, String name, String no, String bankName) {
        if (!"alipay".equals(type) && !"bank".equals(type)) throw refuse("账户类型错误");
        boolean ali = "alipay".equals(type);
        String n = need(name, ali ? "请输入真实姓名" : "请输入开户名");
        String number = need(no, ali ? "请输入支付宝账号" : "请输入银行卡号");
        a.bank_name = ali ? "" : need(bankName, "请输入开户行");
        a.name = n;
        a.no = number;
        a.type = type;
    }

    public String bindAccount(String type, String name, String no, String bankName) {
        Account a = new Account();
        fillAccount(a, type, name, no, bankName);
        a.id = nextId(accounts, x -> x.id);
        accounts.add(a);
        return "绑定成功";
    }

    public String editAccount(String id, String type, String name, String no, String bankName) {
        fillAccount(account(id), type, name, no, bankName);
        return "修改成功";
    }

    public String deleteAccount(String id) {
        accounts.remove(account(id));
        return "删除成功";
    }

    /** Takes the amount off the balance (never below 0) and adds a withdrawal record under review. */
    public String withdraw(String number, String cardId) {
        Account a = account(need(cardId, "请选择提现账户"));
        double amount = toMoney(need(number, "请输入提现金额"), "请输入正确的提现金额");
        if (amount <= 0) throw refuse("请输入正确的提现金额");
        if (amount > shop.balance) throw refuse("提现金额超出可提现余额");
        shop.balance = round(shop.balance - amount);
        Withdrawal w = new Withdrawal();
        w.id = nextId(withdrawals, x -> x.id);
        w.card_id = a.id;
        w.number = money(amount);
        w.status_zh = "审核中";
        w.created_at = now();
        withdrawals.add(w);
        return "提现申请已提交";
    }

    public List<Withdrawal> withdrawalLog() {
        return withdrawals.stream()
                .sorted(Comparator.comparing((Withdrawal w) -> w.created_at).thenComparingInt(w -> w.id).reversed())
                .collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- notices and messages

    /** Notice types; is_mark is 1 while the type has unread notices. */
    public List<NoticeType> noticeTypes() {
        for (NoticeType t : notice_types) {
            t.is_mark = notices.stream().anyMatch(n -> n.notice_id == t.id && n.is_read == 0) ? 1 : 0;
        }
        return notice_types;
    }

    public List<Notice> noticeList(String typeId) {
        int tid = toInt(need(typeId, "请选择通知分类"), "通知分类不存在");
        find(notice_types, t -> t.id == tid, "通知分类不存在");
        return notices.stream().filter(n -> n.notice_id == tid)
                .sorted(Comparator.comparing((Notice n) -> n.created_at).reversed()).collect(Collectors.toList());
    }

    public String readNotice(String id) {
        int nid = toInt(need(id, "缺少通知id"), "通知不存在");
        find(notices, n -> n.id == nid, "通知不存在").is_read = 1;
        return "已读";
    }

    /** notice_id 0 marks every notice read, another id only that type's. */
    public String readAllNotices(String typeId) {
        int tid = toInt(need(typeId, "请选择通知分类"), "通知分类不存在");
        if (tid != 0) find(notice_types, t -> t.id == tid, "通知分类不存在");
        notices.stream().filter(n -> tid == 0 || n.notice_id == tid).forEach(n -> n.is_read = 1);
        return "全部已读";
    }

    /** Message categories with their latest message and show_mark 1 while any is unread. */
    public List<MessageCate> messageCates() {
        for (MessageCate c : message_cates) {
            List<Message> mine = messages.stream().filter(m -> m.cate_id == c.id)
                    .sorted(Comparator.comparing((Message m) -> m.created_at).reversed()).collect(Collectors.toList());
            c.small_title = mine.isEmpty() ? "暂无消息" : mine.get(0).small_title;
            c.at = mine.isEmpty() ? "" : mine.get(0).created_at;
            c.show_mark = mine.stream().anyMatch(m -> m.is_read == 0) ? 1 : 0;
        }
        return message_cates;
    }

    /** A category's messages grouped by day, newest first (as they were); reading them clears their marks. */
    public JsonArray messagesByDay(String cateId) {
        int cid = toInt(need(cateId, "请选择消息分类"), "消息分类不存在");
        find(message_cates, c -> c.id == cid, "消息分类不存在");
        Map<String, List<Message>> days = new LinkedHashMap<>();
        messages.stream().filter(m -> m.cate_id == cid)
                .sorted(Comparator.comparing((Message m) -> m.created_at).reversed())
                .forEach(m -> days.computeIfAbsent(m.created_at.substring(0, 10), k -> new ArrayList<>()).add(m));
        JsonArray out = new JsonArray();
        Gson gson = new Gson();
        days.forEach((day, list) -> {
            JsonObject group = new JsonObject();
            group.addProperty("at", day);
            group.add("messages", gson.toJsonTree(list));
            out.add(group);
        });
        messages.stream().filter(m -> m.cate_id == cid).forEach(m -> m.is_read = 1);
        return out;
    }

    public String readAllMessages() {
        messages.forEach(m -> m.is_read = 1);
        return "已全部标为已读";
    }

    /** 1 while any message or notice is unread. */
    public int showMark() {
        return messages.stream().anyMatch(m -> m.is_read == 0) || notices.stream().anyMatch(n -> n.is_read == 0) ? 1 : 0;
    }

    // ---------------------------------------------------------------- texts and records by type

    static <T> T byType(Map<String, T> map, String type, String message) {
        T v = map.get(need(type, message));
        if (v == null) throw refuse(message);
        return v;
    }
}
