package media.player;

public class Player {
}
