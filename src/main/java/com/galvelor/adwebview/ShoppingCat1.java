package com.galvelor.adwebview;

/**
 * 一级分类: the level-one category that ADBean's cart form carries. Nothing fills it yet.
 */
public class ShoppingCat1 {

}
