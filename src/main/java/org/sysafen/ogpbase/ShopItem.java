package org.sysafen.ogpbase;

class ShopItem {
    String name;
    String desc;
    int[] ids;
    int[] ops;
    int[] values;

    final ShopActivity shop;

    ShopItem(ShopActivity shop) {
        this.shop = shop;
    }
}
