/*
 * Holds the image URL and text values that describe one item, all as strings set once through the
 * constructor; with no setters and only getters, an instance never changes after it is built.
 */
package com.example.testimv;

public class ImageAndText {

    private String imageUrl;
    private String companyname;

    private String timeLimit;

    private String productRate; //产品评分
    private String review;//评论
    private String productId;//产品ID

    private String earnings;//可赚多少

    public String getEarnings() {
        return earnings;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public String getProductRate() {
        return productRate;
    }

    public String getReview() {
        return review;
    }

    public String getProductId() {
        return productId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCompanyname() {
        return companyname;
    }

    /**
     * The argument order puts earnings third and time limit fourth, unlike the field order above,
     * so callers must follow this order.
     */
    public ImageAndText(String imageUrl, String companyname, String earnings, String timeLimit, String productRate, String review, String productId) {
        this.imageUrl = imageUrl;
        this.companyname = companyname;
        this.earnings = earnings;
        this.timeLimit = timeLimit;
        this.productRate = productRate;
        this.review = review;
        this.productId = productId;
    }
}
