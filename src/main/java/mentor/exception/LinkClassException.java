package mentor.exception;

public class LinkClassException {
}
