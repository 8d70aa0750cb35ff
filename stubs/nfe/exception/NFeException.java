package nfe.exception;

public class NFeException {
}
