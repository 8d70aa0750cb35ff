package com.touchcomp.basementorclientwebservices.esocial.tools;

import com.touchcomp.basementor.model.vo.OpcoesESocial;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Tools of the eSocial events.
 */
public class ToolEsocial {

    /**
     * The identifier of an event: "ID", the employer's kind of registration (1 CNPJ, 2 CPF), its
     * number (the CNPJ's root, or the CPF) padded with zeros to 14 digits, the generation date and
     * time (yyyyMMddHHmmss) and the event's sequence in it, in 5 digits.
     */
    public static String getIdEvento(OpcoesESocial opcoes, Date dataGeracao, Integer sequencial) {
        String documento = "";
        if (opcoes != null && opcoes.getEmpresaRh() != null && opcoes.getEmpresaRh().getEmpresa() != null
                && opcoes.getEmpresaRh().getEmpresa().getPessoa().getComplemento() != null
                && opcoes.getEmpresaRh().getEmpresa().getPessoa().getComplemento().getCnpj() != null) {
            documento = opcoes.getEmpresaRh().getEmpresa().getPessoa().getComplemento().getCnpj().replaceAll("\\D", "");
        }
        boolean cnpj = documento.length() == 14;
        String inscricao = cnpj ? documento.substring(0, 8) : documento;
        StringBuilder nrInsc = new StringBuilder(inscricao);
        while (nrInsc.length() < 14) {
            nrInsc.append('0');
        }
        return "ID" + (cnpj ? "1" : "2") + nrInsc + new SimpleDateFormat("yyyyMMddHHmmss").format(dataGeracao)
                + String.format("%05d", sequencial);
    }
}
