package com.norlelor.sdk.player;

/**
 * slightly data structure for switching between bit-streams.
 * 
 * <br>An OTT stream is composed of Video data-stream and Audio data-stream.
 * <br>Streams are compared by the bid of their VideoStream.
 * 
 * @see VideoStream
 * @see AudioStream
 */
public class BitStream implements Cloneable, Comparable<BitStream> {
    /**
     * Video data-stream.
     */
    public VideoStream mVideoStream;
    
    /**
     * Audio data-stream.
     */
    public AudioStream mAudioStream;

    /**
     * Default Constructor; mVideoStream and mAudioStream stay unset.
     */
    public BitStream() {
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        BitStream bitStream = (BitStream)super.clone();
        // Each stream is cloned rather than shared, so both mVideoStream and mAudioStream must be
        // set before calling; the no-arg constructor leaves them null.
        bitStream.mVideoStream = (VideoStream)mVideoStream.clone();
        bitStream.mAudioStream = (AudioStream)mAudioStream.clone();
        return bitStream;
    }

    /**
     * Get encapsulated AudioStream.
     * 
     * @return audio data-stream
     */
    public AudioStream getAudioStream() {
        return mAudioStream;
    }

    /**
     * Get encapsulated VideoStream.
     * 
     * @return video data-stream
     */
    public VideoStream getVideoStream() {
        return mVideoStream;
    }

    /**
     * Set AudioStream.
     * 
     * @param audioStream
     */
    public void setAudioStream(AudioStream audioStream) {
        this.mAudioStream = audioStream;
    }

    /**
     * Set VideoStream.
     * 
     * @param videoStream
     */
    public void setVideoStream(VideoStream videoStream) {
        this.mVideoStream = videoStream;
    }

    @Override
    public String toString() {
        StringBuilder bitStreamInfo = new StringBuilder();
        // The two streams' toString output is appended back to back with no separator.
        bitStreamInfo.append("BitStream[")
                     .append(mVideoStream.toString())
                     .append(mAudioStream.toString())
                     .append("]");
        return bitStreamInfo.toString();
    }

    /**
     * Constructor with inner VideoStream and AudioStream.
     * @param videoStream
     * @param audioStream
     */
    public BitStream(VideoStream videoStream, AudioStream audioStream) {
        super();
        this.mVideoStream = videoStream;
        this.mAudioStream = audioStream;
    }
    
    @Override
    public int compareTo(BitStream another) {
        // Orders by video bid only, ignoring the audio stream, so streams with equal bids compare
        // as 0. Example: bids 3 and 5 give -2, so the bid-3 stream sorts first.
        return this.mVideoStream.getBid() - another.mVideoStream.getBid();
    }
}
