/*
 * Renders BI additional data as HTML text, with one line for each entry that holds a value,
 * followed at once by that entry's nested entries.
 */
package com.touchcomp.basementorservice.components.businessintelligence;

import com.touchcomp.touchvomodel.vo.businessintelligence.DTOBusinessIntelligenceDet;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class CompBIParams {

    /**
     * The parameters given, one "description: value" line (HTML) each, nested ones included.
     */
    public String toStringParams(List<DTOBusinessIntelligenceDet.DTODadoAdicional> dados) {
        StringBuilder sb = new StringBuilder();
        for (DTOBusinessIntelligenceDet.DTODadoAdicional d : dados) {
            // An entry with no value writes no line, but its nested entries are still visited
            // below.
            if (d.getValorInformado() != null) {
                sb.append(d).append(": ").append(d.getValorInformado());
                if (d.getValorInformado1() != null) {
                    // A second value is joined with " - ", so values 10 and 20 give "label: 10 -
                    // 20<br>", where the label is the entry's own toString.
                    sb.append(" - ").append(d.getValorInformado1());
                }
                sb.append("<br>");
            }
            sb.append(toStringParams(d.getDadosAdicionais()));
        }
        return sb.toString();
    }
}
