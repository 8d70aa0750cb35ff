package com.touchcomp.touchvomodel.vo.logacoesusuario.web;

public class DTOLogAcoesUsuario {
}
