package nfe.versao400.model;

public class TNfeProc {
}
