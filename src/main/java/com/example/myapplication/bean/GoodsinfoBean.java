package com.example.myapplication.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A product. Prices are kept as text because they go straight into EditTexts. check is only the
 * client's batch-mode tick, never sent by the server. Passed to AddImageActivity in a bundle, so
 * it is Serializable.
 */
public class GoodsinfoBean implements Serializable {

    public String _id;
    public String name;
    public String price;
    public String line_price;
    public String cover;
    public int is_up;
    public int cate_id;
    public String cate_name;
    public List<String> slides;
    public boolean check;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getLine_price() {
        return line_price;
    }

    public String getCover() {
        return cover;
    }

    public int getIs_up() {
        return is_up;
    }

    public int getCate_id() {
        return cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public List<String> getSlides() {
        return slides;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
