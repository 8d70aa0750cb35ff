package com.touchcomp.basementorservice.helpers.impl.bloqueioalteracaoestoque;

public class HelperBloqueioAlteracaoEstoque {
}
