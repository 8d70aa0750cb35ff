/*
 * Keeps one person on this instance and works on it in one of two ways: it geocodes the person's
 * address through the Google maps lookup and stores the latitude and longitude on the person as
 * text, or it reports whether the address's state code is "EX". build stores the person in a field
 * of this same instance, so build must come before the other calls, and every later call on the
 * instance works on that person. calcularPontosGeograficos returns the helper so calls can be
 * chained.
 */
package com.touchcomp.basementorservice.helpers.impl.pessoa;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.configservicosterceiros.EnumConstConfigServicosTerceiros;
import com.touchcomp.basementor.constants.enums.configservicosterceiros.impl.ConstantsGoogleAPI;
import com.touchcomp.basementor.model.vo.ConfigServicosTerceiros;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorservice.helpers.impl.configservicosterceiros.HelperConfigServicosTerceiros;
import com.touchcomp.basementorservice.service.impl.configservicosterceiros.ServiceConfigServicosTerceirosImpl;
import com.touchcomp.basementortools.tools.googlelocations.ToolGoogleLocations;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleAddress;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleGeographicPosition;

import java.io.IOException;

import org.springframework.stereotype.Component;

/**
 * Works on a person: build(person) gives a helper of that person.
 */
@Component
public class HelperPessoa {

    /**
     * The person every method reads; until build sets it, the other methods fail with a
     * NullPointerException on their first read.
     */
    private Pessoa pessoa;

    /**
     * Stores the person on this instance rather than on a new helper, and returns it for chaining.
     */
    public HelperPessoa build(Pessoa pessoa) {
        this.pessoa = pessoa;
        return this;
    }

    /**
     * Finds the latitude and longitude of the person's address with the maps service configured
     * for the company's third-party services, and keeps them on the person.
     */
    public HelperPessoa calcularPontosGeograficos(Empresa empresa) throws ExceptionBase {
        Endereco e = pessoa.getEndereco();
        // Without an address there is nothing to look up, so this fails before the third-party
        // configuration is read.
        if (e == null) {
            throw new ExceptionBase("A pessoa " + pessoa + " não possui endereço.");
        }
        // The Google API configuration record; the maps key is then read from it under the key of
        // API_GOOGLE_MAPS.
        ConfigServicosTerceiros config = new ServiceConfigServicosTerceirosImpl().getOrThrow(EnumConstConfigServicosTerceiros.GOOGLE_API);
        String api = new HelperConfigServicosTerceiros().build(config).getValue(ConstantsGoogleAPI.API_GOOGLE_MAPS.getChave());
        GoogleAddress endereco = new GoogleAddress();
        endereco.setEndereco(e.getLogradouro());
        endereco.setNumero(e.getNumero());
        endereco.setBairro(e.getBairro());
        // City and state are optional: without a city, neither city nor state is sent; with a city
        // but no state, the state is sent as null.
        if (e.getCidade() != null) {
            endereco.setCidade(e.getCidade().getDescricao());
            endereco.setUf(e.getCidade().getUf() != null ? e.getCidade().getUf().getSigla() : null);
        }
        try {
            GoogleGeographicPosition pos = ToolGoogleLocations.getGeographicPosition(api, endereco, null);
            // Coordinates are kept as text through String.valueOf, so a latitude of -23.5 is
            // stored as "-23.5".
            pessoa.setLatitude(String.valueOf(pos.getLongLat().getLatitude()));
            pessoa.setLongitude(String.valueOf(pos.getLongLat().getLongitude()));
        } catch (IOException ex) {
            // An IOException from the lookup becomes an ExceptionBase that names the person and
            // carries the cause's message.
            throw new ExceptionBase("Não foi possível localizar o endereço de " + pessoa + ": " + ex.getMessage(), ex);
        }
        return this;
    }

    /**
     * Whether the person lives abroad: its address is in the state "EX" (exterior) of the fiscal
     * tables.
     */
    public EnumConstantsMentorSimNao isEstrangeira() {
        Endereco e = pessoa.getEndereco();
        // The comparison ignores case, so "ex" also counts. A missing address, city or state at
        // any step gives NAO.
        boolean exterior = e != null && e.getCidade() != null && e.getCidade().getUf() != null
                && "EX".equalsIgnoreCase(e.getCidade().getUf().getSigla());
        return exterior ? EnumConstantsMentorSimNao.SIM : EnumConstantsMentorSimNao.NAO;
    }
}
