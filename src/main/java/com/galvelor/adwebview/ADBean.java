/*
 * Holds either one advertisement (image, link, name, and optionally a package name) or a category
 * result made of a status code and a list of ShoppingCat1 entries. Each constructor fills only its
 * own group and leaves the other fields at null or -1.
 */
package com.galvelor.adwebview;

import java.util.List;

public class ADBean {
  private String adImage = null;
  private String adLink = null;
  private String adName = null;
  private String packagename = null;
  //用于对购物车传递的分类标识(1成功,-1失败,或类别标识)
  private int catHas = -1;
  private List<ShoppingCat1> shoppingCat1s = null;
  
  /**
   * Builds a category result. All advertisement fields stay null.
   */
  public ADBean(int catHas,List<ShoppingCat1> shoppingCat1s){
	  this.catHas = catHas;
	  this.shoppingCat1s = shoppingCat1s;
  }
  public ADBean(String adImage,String adLink,String adName){
	  this.adImage = adImage;
	  this.adLink = adLink;
	  this.adName = adName;
  }
  /**
   * DataParsing.getAdBlinkData uses this form and fills packagename from the feed entry.
   */
  public ADBean(String adImage,String adLink,String adName,String packagename){
	  this.adImage = adImage;
	  this.adLink = adLink;
	  this.adName = adName;
	  this.packagename = packagename;
  }
  public String getAdImage() {
	return adImage;
  }
 public void setAdImage(String adImage) {
	this.adImage = adImage;
  }
  public String getAdLink() {
	return adLink;
}
 public void setAdLink(String adLink) {
	this.adLink = adLink;
}
 public String getAdName() {
	return adName;
  }
 public void setAdName(String adName) {
	this.adName = adName;
  }
  public int getCatHas() {
      return catHas;
  }
  public void setCatHas(int catHas) {
      this.catHas = catHas;
  }
 public List<ShoppingCat1> getShoppingCat1s() {
      return shoppingCat1s;
 }
 public void setShoppingCat1s(List<ShoppingCat1> shoppingCat1s) {
      this.shoppingCat1s = shoppingCat1s;
  }
 public String getPackagename() {
	return packagename;
  }
 public void setPackagename(String packagename) {
	this.packagename = packagename;
 }
 
}
