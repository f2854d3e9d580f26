package media.player;

public class SeekParameters {
}
