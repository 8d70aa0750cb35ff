package mentor.utilities.lotefabricacao.exceptions;

public class NotFoundLotesException {
}
