package cteapplication2.versao300.validacao.exceptions;

public class ValidateException {
}
