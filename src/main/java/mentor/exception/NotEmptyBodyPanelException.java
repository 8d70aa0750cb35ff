package mentor.exception;

public class NotEmptyBodyPanelException {
}
