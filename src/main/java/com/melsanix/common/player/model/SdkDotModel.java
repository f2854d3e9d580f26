/*
 * Collects timing and state values for one reporting event, built through the nested
 * SdkDotModelBuilder, which copies its own matching fields into a new instance when build is
 * called. The outer class has only getters, but its fields are public, so code can still change
 * them after build.
 */
package com.melsanix.common.player.model;

public class SdkDotModel {

    public long startTime;

    public String video_id;

    public long curDuration;

    public long playableDuration;

    public int btPostion;

    public String videoUrl;

    public DotErrorModel dotErrorModel;

    /**
     * Defaults to -1 here and in the builder, so a model built without withLoadCount reports -1
     * rather than 0.
     */
    public int loadCount=-1;

    public int playType;

    public long firstFrameLoadTime;

    public long bufferLoadTime;

    public int getBtPostion() {
        return btPostion;
    }

    public long getBufferLoadTime() {
        return bufferLoadTime;
    }

    public long getCurDuration() {
        return curDuration;
    }

    public DotErrorModel getDotErrorModel() {
        return dotErrorModel;
    }

    public long getFirstFrameLoadTime() {
        return firstFrameLoadTime;
    }

    public int getLoadCount() {
        return loadCount;
    }

    public int getPlayType() {
        return playType;
    }

    public long getPlayableDuration() {
        return playableDuration;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideo_id() {
        return video_id;
    }



    /**
     * Mirrors every field of SdkDotModel with the same defaults. Each with method sets one field
     * and returns this, so calls chain, for example
     * makeSdkDotModel().withVideo_id(id).withLoadCount(3).build().
     */
    public final static class SdkDotModelBuilder{
        public long startTime;
        public String video_id;
        public long curDuration;
        public long playableDuration;
        public int btPostion;
        public String videoUrl;
        public DotErrorModel dotErrorModel;
        public int loadCount=-1;
        public int playType;
        public long firstFrameLoadTime;
        public long bufferLoadTime;


        /**
         * Returns a fresh builder each time, so separate chains never share state.
         */
        public static SdkDotModelBuilder makeSdkDotModel(){
            return new SdkDotModelBuilder();
        }

        /**
         * Copies all eleven fields into a new SdkDotModel. The builder stays usable, and a second
         * build call yields a separate model with the same values. dotErrorModel is copied as a
         * reference, so the builder and every model it built point to the same DotErrorModel
         * object.
         */
        public SdkDotModel build(){
            SdkDotModel model=new SdkDotModel();
            model.curDuration=curDuration;
            model.btPostion=btPostion;
            model.videoUrl=videoUrl;
            model.dotErrorModel=dotErrorModel;
            model.startTime=startTime;
            model.video_id=video_id;
            model.playType=playType;
            model.loadCount=loadCount;
            model.playableDuration=playableDuration;
            model.firstFrameLoadTime=firstFrameLoadTime;
            model.bufferLoadTime=bufferLoadTime;
            return model;
        }

        /**
         * Calling a with method twice keeps only the last value, because each one simply
         * overwrites its field.
         */
        public SdkDotModelBuilder withStartTime(long startTime){
            this.startTime=startTime;
            return this;
        }

        public SdkDotModelBuilder withVideo_id(String video_id){
            this.video_id=video_id;
            return this;
        }

        public SdkDotModelBuilder withCurDuration(long curDuration){
            this.curDuration=curDuration;
            return this;
        }

        public SdkDotModelBuilder withPlayableDuration(long playableDuration){
            this.playableDuration=playableDuration;
            return this;
        }

        public SdkDotModelBuilder withBtPostion(int btPostion){
            this.btPostion=btPostion;
            return this;
        }
        public SdkDotModelBuilder withVideoUrl(String videoUrl){
            this.videoUrl=videoUrl;
            return this;
        }
        public SdkDotModelBuilder withDotErrorModel(DotErrorModel dotErrorModel){
            this.dotErrorModel=dotErrorModel;
            return this;
        }

        public SdkDotModelBuilder withLoadCount(int loadCount){
            this.loadCount=loadCount;
            return this;
        }

        public SdkDotModelBuilder withPlayType(int playType){
            this.playType=playType;
            return this;
        }

        public SdkDotModelBuilder withFirstFrameLoadTime(long firstFrameLoadTime){
        this.firstFrameLoadTime=firstFrameLoadTime;
        return this;
    }
        public SdkDotModelBuilder withBufferLoadTime(long bufferLoadTime){
            this.bufferLoadTime=bufferLoadTime;
            return this;
        }



    }

}
