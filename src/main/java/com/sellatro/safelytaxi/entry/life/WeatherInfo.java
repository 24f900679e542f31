package com.sellatro.safelytaxi.entry.life;

import java.util.List;

public class WeatherInfo {

    /**
     * 结果状态
     * 返回值为 0 或 1，0 表示请求失败；1 表示请求成功
     */
    private String status;
    /**
     * 实况天气数量
     */
    private String count;
    /**
     * 状态说明
     * status 为 0 时，info 返回错误原因；否则返回“OK”。
     */
    private String info;
    /**
     * 实况天气数据信息
     */
    private List<WeatherBean> lives;

    public String getInfo() {
        return info;
    }

    /**
     * status "0" means the request failed and info carries the reason; read lives only when status
     * is "1".
     */
    public String getStatus() {
        return status;
    }

    public String getCount() {
        return count;
    }

    /**
     * Lives may be null or empty when the request fails.
     */
    public List<WeatherBean> getLives() {
        return lives;
    }
}
