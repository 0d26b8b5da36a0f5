package com.evvenix.wzry.bean;

/**
 * One price of a hero: its currency type (1 gold, 2 diamond, 3 coupon) and the amount as shown.
 */
public class ForHeroMoneyBean {
    private int type;
    private String num;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
