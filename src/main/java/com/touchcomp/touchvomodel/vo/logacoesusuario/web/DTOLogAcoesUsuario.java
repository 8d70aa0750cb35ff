package com.touchcomp.touchvomodel.vo.logacoesusuario.web;

import java.util.List;

/**
 * A log of a user's action as the web version keeps it, with its detail lines.
 */
public class DTOLogAcoesUsuario {

    private List<String> detalhes;

    public List<String> getDetalhes() {
        return detalhes;
    }
}
