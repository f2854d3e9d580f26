package media.player;

public class Timeline {
}
