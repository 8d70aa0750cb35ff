/*
 * Turns a BI's parameters into a new user profile, or into the detail DTO the play screen shows,
 * and turns the user's answers in that DTO back into a profile's key=value text. build must be
 * called first: it stores the BI in the field the first two methods read, and returns this same
 * instance. Both of those methods start from default values that CompBIDefaultParams derives from
 * each session object. buildToDTO lets a profile's saved values override those defaults, walking
 * the nested additional data recursively, and buildToObjectPreferences flattens that tree again.
 */
package com.touchcomp.basementorservice.helpers.impl.businessintelligence;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceFormGer;
import com.touchcomp.basementor.model.vo.BusinessIntelligencePref;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorservice.components.businessintelligence.CompBIDefaultParams;
import com.touchcomp.basementorservice.components.businessintelligence.model.DefaultBIParamsMap;
import com.touchcomp.touchvomodel.vo.businessintelligence.DTOBusinessIntelligenceDet;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Builds the parameter profiles of a BI. A new helper for each use: build(bi) sets the BI.
 */
@Component
@Scope("prototype")
public class HelperBusinessIntelligence {

    private BusinessIntelligence businessIntelligence;

    public HelperBusinessIntelligence build(BusinessIntelligence businessIntelligence) {
        this.businessIntelligence = businessIntelligence;
        return this;
    }

    /**
     * A new, unsaved profile of the BI whose parameters take their values from the session's
     * objects given.
     */
    public BusinessIntelligencePref createPrefUser(EnumConstTipoSistema tipoSistema, DefaultBIParamsMap<String, Object> params) throws ExceptionIO {
        // Only the map's values are used, not its keys; each one is passed to buildDefValuesParams
        // together with this BI and valores to gather the defaults.
        DefaultBIParamsMap<String, Object> valores = new DefaultBIParamsMap<>();
        CompBIDefaultParams comp = new CompBIDefaultParams();
        for (Object o : params.values()) {
            comp.buildDefValuesParams(businessIntelligence, valores, o);
        }
        BusinessIntelligencePref pref = new BusinessIntelligencePref();
        pref.setBusinessIntelligence(businessIntelligence);
        pref.setDescricao("Padrão");
        pref.setPreferenciaPadrao((short) 0);
        pref.setAssinaturasBI(new ArrayList());
        // The gathered defaults become the profile's stored parameter text before buildPrefParams
        // is given the BI and the profile.
        pref.setDadosUtilizados(CompBIDefaultParams.toStringParams(valores));
        CompBIDefaultParams.buildPrefParams(businessIntelligence, pref);
        return pref;
    }

    /**
     * The BI as the play screen shows it: each additional datum a parameter whose value comes from
     * the profile given, else from the session's objects; the BI's formats, the profile's one
     * chosen.
     */
    public DTOBusinessIntelligenceDet buildToDTO(EnumConstTipoSistema tipoSistema, DefaultBIParamsMap<String, Object> params,
            BusinessIntelligencePref pref) throws ExceptionIO {
        DefaultBIParamsMap<String, Object> valores = new DefaultBIParamsMap<>();
        CompBIDefaultParams comp = new CompBIDefaultParams();
        for (Object o : params.values()) {
            comp.buildDefValuesParams(businessIntelligence, valores, o);
        }
        // Stays empty when there is no profile or no saved text, so every parameter then falls
        // back to the session defaults; Properties.load reads the saved key=value lines.
        Properties salvos = new Properties();
        if (pref != null && pref.getDadosUtilizados() != null) {
            try {
                salvos.load(new StringReader(pref.getDadosUtilizados()));
            } catch (IOException | IllegalArgumentException e) {
                throw new ExceptionIO("Parâmetros do perfil inválidos: " + e.getMessage(), e);
            }
        }
        DTOBusinessIntelligenceDet dto = new DTOBusinessIntelligenceDet();
        addDadosAdicionais(dto.getDadosAdicionais(), businessIntelligence.getDadosAdicionalBI(), valores, salvos);
        if (businessIntelligence.getFormatosGeracao() != null) {
            for (BusinessIntelligenceFormGer f : businessIntelligence.getFormatosGeracao()) {
                DTOBusinessIntelligenceDet.DTOFormatoGeracao d = new DTOBusinessIntelligenceDet.DTOFormatoGeracao();
                d.setTipo(f.getFormatoGeracaoBI().getTipo());
                ConstEnumFormImprBI c = ConstEnumFormImprBI.get(d.getTipo());
                // When get finds no constant for the type, the raw type number is shown as the
                // description.
                d.setDescricao(c != null ? c.toString() : String.valueOf(d.getTipo()));
                dto.getFormatosGeracao().add(d);
            }
        }
        // Left unset when there is no profile or the profile chose no output format.
        if (pref != null && pref.getFormatoSaidaSel() != null) {
            dto.setFormatoSelecionado(ConstEnumFormImprBI.get(pref.getFormatoSaidaSel().getTipo()));
        }
        return dto;
    }

    private void addDadosAdicionais(List<DTOBusinessIntelligenceDet.DTODadoAdicional> ret, List<DadoAdicionalBI> dados,
            Map<String, Object> valores, Properties salvos) {
        if (dados == null) {
            return;
        }
        for (DadoAdicionalBI d : dados) {
            DTOBusinessIntelligenceDet.DTODadoAdicional dto = new DTOBusinessIntelligenceDet.DTODadoAdicional();
            dto.setChave(d.getChaveParametro());
            dto.setTipoCampo(d.getClasseParametro());
            dto.setUsarCondicaoIn(d.getUsarCondicaoIn());
            String salvo = d.getChaveParametro() != null ? salvos.getProperty(d.getChaveParametro()) : null;
            // A non-empty saved value wins and an empty one counts as missing. For example, saved
            // text "A=" with a session default of 3 for A gives "3", saved "A=7" gives "7", and
            // with neither the value stays unset.
            if (salvo != null && !salvo.isEmpty()) {
                dto.setValorInformado(salvo);
            } else if (valores.get(d.getChaveParametro()) != null) {
                dto.setValorInformado(String.valueOf(valores.get(d.getChaveParametro())));
            }
            // Children are filled before the parent is appended, so the DTO mirrors the BI's
            // nesting; a null child list returns at once.
            addDadosAdicionais(dto.getDadosAdicionais(), d.getDadoAdicionalBIFilhos(), valores, salvos);
            ret.add(dto);
        }
    }

    /**
     * The values the user gave to the parameters, as a profile keeps them (key=value lines).
     */
    public String buildToObjectPreferences(DTOBusinessIntelligenceDet dto) {
        // Flattening loses the nesting: when a key repeats in the tree, put keeps the value
        // visited last in depth-first order.
        DefaultBIParamsMap<String, Object> valores = new DefaultBIParamsMap<>();
        addValores(valores, dto.getDadosAdicionais());
        return CompBIDefaultParams.toStringParams(valores);
    }

    private void addValores(Map<String, Object> valores, List<DTOBusinessIntelligenceDet.DTODadoAdicional> dados) {
        for (DTOBusinessIntelligenceDet.DTODadoAdicional d : dados) {
            // Entries without a key are skipped, but their children are still visited.
            if (d.getChave() != null) {
                valores.put(d.getChave(), d.getValorInformado());
            }
            addValores(valores, d.getDadosAdicionais());
        }
    }
}
