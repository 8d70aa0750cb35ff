package mentor.exception;

public class DeleteException {
}
