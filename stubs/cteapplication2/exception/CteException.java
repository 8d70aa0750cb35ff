package cteapplication2.exception;

public class CteException {
}
