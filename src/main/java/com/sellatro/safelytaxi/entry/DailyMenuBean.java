/*
 * Plain data holder for one dish on a daily menu, with its name, date and price, plus a toString
 * for logging.
 */
package com.sellatro.safelytaxi.entry;

/**
 * 员工食堂每日菜单菜谱
 */

public class DailyMenuBean {
    /**
     * All three values, the price included, are held as text, so any arithmetic or date comparison
     * needs parsing by the caller.
     */
    private String food_NAME;
    private String menu_DATE;
    private String food_PRICE;

    public String getFood_NAME() {
        return food_NAME;
    }

    public void setFood_NAME(String food_NAME) {
        this.food_NAME = food_NAME;
    }

    public String getMenu_DATE() {
        return menu_DATE;
    }

    public void setMenu_DATE(String menu_DATE) {
        this.menu_DATE = menu_DATE;
    }

    public String getFood_PRICE() {
        return food_PRICE;
    }

    public void setFood_PRICE(String food_PRICE) {
        this.food_PRICE = food_PRICE;
    }

    @Override
    public String toString() {
        return "DailyMenuBean{" +
                "food_NAME='" + food_NAME + '\'' +
                ", menu_DATE='" + menu_DATE + '\'' +
                ", food_PRICE='" + food_PRICE + '\'' +
                '}';
    }
}
