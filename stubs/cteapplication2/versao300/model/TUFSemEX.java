package cteapplication2.versao300.model;

public enum TUFSemEX {
    ;
}
