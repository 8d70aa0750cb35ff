package cteapplication2.versao300.service;

public class CteInutilizacao {
}
