package mentor.exception;

public class FrameDependenceException {
}
