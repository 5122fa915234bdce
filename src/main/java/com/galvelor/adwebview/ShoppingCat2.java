/*
 * Describes one second-level shopping category: its name, its id, a flag telling whether
 * third-level categories exist, and an optional left-side picture given as a URL, a link, or a
 * default-image code. Each constructor sets one combination of these fields, and the rest keep
 * null or 0.
 */
package com.galvelor.adwebview;

/**
 * 二级分类
 *
 */
public class ShoppingCat2 {
  private String name = null;
  
  /**分类id*/
  private String cid = null;
  /**flag=1代表有三级分类,flag=0代表无三级分类*/
  private int flag = 0;
  
  /**左面分类图片url*/
  private String pic_url = null;
  /**左面分类图片链接*/
  private String detailLink = null;
  /**左面分类图片type_logo默认图片,若为 0 则无图片*/
  private int pic_default = 0;
  
  public ShoppingCat2(){
	  
  }
  public ShoppingCat2(String name,String cid,int flag){
	  this.name = name;
	  this.cid = cid;
	  this.flag = flag;
  }
  public ShoppingCat2(String name,String cid,int flag,String pic_url){
	  this.name = name;
	  this.cid = cid;
	  this.flag = flag;
	  this.pic_url = pic_url;
  }
  /**
   * Java tells this overload apart from the pic_url one only by the type of the fourth argument:
   * an int selects pic_default.
   */
  public ShoppingCat2(String name,String cid,int flag,int pic_default){
	  this.name = name;
	  this.cid = cid;
	  this.flag = flag;
	  this.pic_default = pic_default;
  }
  /**
   * This picture-link form leaves cid null and flag 0, so the entry reports no third-level
   * categories.
   */
  public ShoppingCat2(String name,String pic_url,String detailLink){
	  this.name = name;
	  this.pic_url = pic_url;
	  this.detailLink = detailLink;
  }
  public String getName() {
	return name;
  }
 public void setName(String name) {
	this.name = name;
  }
  public String getCid() {
	return cid;
  }
 public void setCid(String cid) {
	this.cid = cid;
 }
 public int getFlag() {
	return flag;
 }
 public void setFlag(int flag) {
	this.flag = flag;
  }
  public String getPic_url() {
	return pic_url;
  }
 public void setPic_url(String pic_url) {
	this.pic_url = pic_url;
  }
  public String getDetailLink() {
	return detailLink;
  }
 public void setDetailLink(String detailLink) {
	this.detailLink = detailLink;
 }
 public int getPic_default() {
	return pic_default;
 }
 public void setPic_default(int pic_default) {
	this.pic_default = pic_default;
 }
}
