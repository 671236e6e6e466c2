package com.torrato.aomeijia.ui.castle;

public class UtilCount {
    /**
     * 按照 4个倍数进行补全
     *
     * @param count 数组source中的数组个数
     * @return 返回补全后 数据长度
     */
    public static int getList(final int count) {
        // Rounds up to a multiple of 4: 5 gives 8, 4 gives 4, 0 gives 4.
        return ((count - 1) / 4 + 1) * 4;
    }


    /**
     * 按每行4个计算行数，另加一行
     */
    public static int getRow(int item) {
        // 5 items give 3.
        return (item - 1) / 4 + 2;
    }
}
