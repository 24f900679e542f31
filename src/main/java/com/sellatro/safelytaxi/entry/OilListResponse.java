package com.sellatro.safelytaxi.entry;

/**
 * 接口返回包装（加油接口, 列表数据）：与ListResponse同形，code 200 为成功，否则 msg 为失败原因
 */
public class OilListResponse<T> extends ListResponse<T> {
}
