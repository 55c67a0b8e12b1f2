/*
 * Mutable holder carrying an item id together with a float star value and an int like count. Each
 * field is set through its own setter, and nothing links or validates the three.
 */
package com.e3s3.smarttourismfz.android.model.event;

/**
 * 原始数据和子list数据不一致的收藏事件
 *
 */
public class DataChangedEvent {

    private String mId;// id
    private float mStar;// 收藏表示
    private int mLikes;// 点赞标示

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public float getStar() {
        return mStar;
    }

    public void setStar(float star) {
        this.mStar = star;
    }

    public int getLikes() {
        return mLikes;
    }

    public void setLikes(int likes) {
        this.mLikes = likes;
    }

}
