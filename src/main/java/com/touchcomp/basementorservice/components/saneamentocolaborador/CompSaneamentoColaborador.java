/*
 * Each event check builds a text of missing fields by passing every required value to exigir,
 * which appends one line per gap. The person checks are shared by the admission and non-employee
 * start events. An empty string means the record passes, so callers read the text instead of
 * catching exceptions. Only presence is checked, never format.
 */
package com.touchcomp.basementorservice.components.saneamentocolaborador;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Recisao;

import org.springframework.stereotype.Component;

/**
 * Checks that a collaborator's (or a termination's) record has the data that its eSocial event
 * needs; each method gives the list of what is missing, one a line, empty when nothing is.
 */
@Component
public class CompSaneamentoColaborador {

    /**
     * The data missing for the admission of an employee (event S-2200).
     */
    public String isValidRegistroEventoS2200(Colaborador c) {
        // Fields are appended in call order, which is the order of the lines in the message.
        StringBuilder sb = new StringBuilder();
        validarPessoa(c, sb);
        exigir(c.getDataAdmissao(), "Data de Admissão", sb);
        exigir(c.getNumeroPis(), "Número do PIS", sb);
        exigir(c.getSexo(), "Sexo", sb);
        exigir(c.getRacaCor(), "Raça/Cor", sb);
        exigir(c.getEstadoCivil(), "Estado Civil", sb);
        exigir(c.getGrauInstrucao(), "Grau de Instrução", sb);
        exigir(c.getNacionalidade(), "Nacionalidade", sb);
        exigir(c.getFuncao(), "Função", sb);
        exigir(c.getTipoSalario(), "Tipo de Salário", sb);
        exigir(c.getValorSalario(), "Salário", sb);
        exigir(c.getHorarioTrabalho(), "Horário de Trabalho", sb);
        exigir(c.getEsocCategoriaTrabalhador(), "Categoria do Trabalhador (eSocial)", sb);
        exigir(c.getEstabelecimento(), "Estabelecimento", sb);
        exigir(c.getLotacaoTributaria(), "Lotação Tributária", sb);
        exigir(c.getNumeroRegistro(), "Número de Registro", sb);
        return sb.toString();
    }

    /**
     * The data missing for the start of a worker without employment bond (event S-2300).
     */
    public String isValidRegistroEventoS2300(Colaborador c) {
        StringBuilder sb = new StringBuilder();
        validarPessoa(c, sb);
        // The admission date is read here but reported under the start-date label.
        exigir(c.getDataAdmissao(), "Data de Início", sb);
        exigir(c.getSexo(), "Sexo", sb);
        exigir(c.getRacaCor(), "Raça/Cor", sb);
        exigir(c.getEstadoCivil(), "Estado Civil", sb);
        exigir(c.getGrauInstrucao(), "Grau de Instrução", sb);
        exigir(c.getNacionalidade(), "Nacionalidade", sb);
        exigir(c.getEsocCategoriaTrabalhador(), "Categoria do Trabalhador (eSocial)", sb);
        return sb.toString();
    }

    /**
     * The data missing for the termination of an employee (event S-2299).
     */
    public String isValidRegistroEventoS2299(Recisao r) {
        StringBuilder sb = new StringBuilder();
        // A missing collaborator is reported once, and its nested checks below are skipped instead
        // of dereferencing null.
        exigir(r.getColaborador(), "Colaborador", sb);
        exigir(r.getDataDemissao(), "Data de Demissão", sb);
        exigir(r.getCadastroRecisao(), "Tipo de Rescisão", sb);
        // The dismissal reason is asked for only when a termination type exists; otherwise only
        // the type itself is reported.
        if (r.getCadastroRecisao() != null) {
            exigir(r.getCadastroRecisao().getEsocMotivoDesligamento(), "Motivo de Desligamento (eSocial) do Tipo de Rescisão", sb);
        }
        if (r.getColaborador() != null) {
            exigir(r.getColaborador().getNumeroRegistroESocial(), "Matrícula do eSocial do Colaborador", sb);
        }
        return sb.toString();
    }

    private void validarPessoa(Colaborador c, StringBuilder sb) {
        // Without a person, one line is reported and none of the person fields are listed
        // separately.
        if (c.getPessoa() == null) {
            sb.append("Pessoa não informada\n");
            return;
        }
        exigir(c.getPessoa().getNome(), "Nome", sb);
        Complemento complemento = c.getPessoa().getComplemento();
        // The value labelled CPF is read from the complement's cnpj field; a missing complement
        // reports both CPF and birth date.
        exigir(complemento != null ? complemento.getCnpj() : null, "CPF", sb);
        exigir(complemento != null ? complemento.getDataNascimento() : null, "Data de Nascimento", sb);
        Endereco endereco = c.getPessoa().getEndereco();
        // A missing address reports all four address fields.
        exigir(endereco != null ? endereco.getCep() : null, "CEP", sb);
        exigir(endereco != null ? endereco.getLogradouro() : null, "Logradouro", sb);
        exigir(endereco != null ? endereco.getNumero() : null, "Número do Endereço", sb);
        exigir(endereco != null ? endereco.getCidade() : null, "Cidade", sb);
    }

    private void exigir(Object valor, String campo, StringBuilder sb) {
        // A string of blanks counts as missing; other types fail only when null, so a salary of 0
        // passes.
        if (valor == null || (valor instanceof String && ((String) valor).trim().isEmpty())) {
            sb.append(campo).append(" não informado(a)\n");
        }
    }
}
