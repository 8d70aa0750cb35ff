/*
 * Maps each kind of register a person can come from to its constant id and entity, and gives a
 * fresh DAO for that entity on demand. It also reads a person's relationship e-mail addresses.
 * Both e-mail methods go through one private filter over the complement's e-mail list, so they
 * always agree on which addresses count: one takes the first and the other joins them all.
 */
package mentorcore.utilities.impl.pessoa;

import com.touchcomp.basementor.constants.enums.pessoa.EnumConstPessoa;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.OutroCredor;
import com.touchcomp.basementor.model.vo.OutroDevedor;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.Transportador;

import java.util.ArrayList;
import java.util.List;

import mentorcore.dao.CoreBaseDAO;

public class UtilityPessoa {

    /**
     * The kinds of register a title's person can be taken from, each with the entity searched for
     * it.
     */
    public enum TipoPessoa {

        /**
         * Each constant pairs three things: the label that toString returns, the constant whose
         * enum id getTipoPessoa returns, and the entity class that getDao builds its DAO for.
         */
        CLIENTE("Cliente", EnumConstPessoa.CLIENTE, Cliente.class),
        EMPRESA("Empresa", EnumConstPessoa.EMPRESA, Empresa.class),
        FORNECEDOR("Fornecedor", EnumConstPessoa.FORNECEDOR, Fornecedor.class),
        AGENCIA_VALOR("Agência/Conta Valor", EnumConstPessoa.AGENCIA_VALOR, ContaValores.class),
        OUTRO_CREDOR("Outro Credor", EnumConstPessoa.OUTRO_CREDOR, OutroCredor.class),
        OUTRO_DEVEDOR("Outro Devedor", EnumConstPessoa.OUTRO_DEVEDOR, OutroDevedor.class),
        REPRESENTANTE("Representante", EnumConstPessoa.REPRESENTANTE, Representante.class),
        TRANSPORTADOR("Transportador", EnumConstPessoa.TRANSPORTADOR, Transportador.class),
        PESSOA("Pessoa", EnumConstPessoa.PESSOA, Pessoa.class),
        COLABORADOR("Colaborador", EnumConstPessoa.COLABORADOR, Colaborador.class),
        TOMADOR_PRESTADOR_RPS("Tomador/Prestador RPS", EnumConstPessoa.TOMADOR_PRESTADOR_RPS, TomadorPrestadorRps.class);

        private final String descricao;
        private final EnumConstPessoa tipo;
        private final Class voClass;

        TipoPessoa(String descricao, EnumConstPessoa tipo, Class voClass) {
            this.descricao = descricao;
            this.tipo = tipo;
            this.voClass = voClass;
        }

        public short getTipoPessoa() {
            return tipo.getEnumId();
        }

        /**
         * A new CoreBaseDAO is built on every call, bound to this kind's entity class.
         */
        public CoreBaseDAO getDao() {
            return new CoreBaseDAO(voClass);
        }

        @Override
        public String toString() {
            return descricao;
        }
    }

    /**
     * The first of the person's active e-mails marked to receive relationship messages, or null.
     */
    public String getPrimeiroEmailsAtivosEnviarRel(Pessoa pessoa) {
        List<String> emails = getEmailsAtivosRel(pessoa);
        // Returns null, not an empty string, when the filter finds nothing; otherwise the first
        // address in the list's order.
        return emails.isEmpty() ? null : emails.get(0);
    }

    /**
     * The person's active e-mails marked to receive relationship messages, separated by ";".
     */
    public String getEmailsAtivosEnviarRel(Pessoa pessoa) {
        return String.join(";", getEmailsAtivosRel(pessoa));
    }

    /**
     * Keeps, in the list's order, the trimmed address of each e-mail that is active and marked to
     * send relationship data; duplicates are kept.
     */
    private List<String> getEmailsAtivosRel(Pessoa pessoa) {
        List<String> ret = new ArrayList<>();
        // A missing person, complement or e-mail list yields an empty list rather than an error.
        if (pessoa == null || pessoa.getComplemento() == null || pessoa.getComplemento().getEmails() == null) {
            return ret;
        }
        for (EmailPessoa e : pessoa.getComplemento().getEmails()) {
            // Blank addresses are skipped even when both flags are set, so the joined string never
            // holds an empty entry between separators.
            if (isSim(e.getAtivo()) && isSim(e.getEnviarDadosRelacionamento()) && e.getEmail() != null
                    && !e.getEmail().trim().isEmpty()) {
                ret.add(e.getEmail().trim());
            }
        }
        return ret;
    }

    /**
     * Only the value 1 counts as yes; null or any other number is no.
     */
    private static boolean isSim(Short valor) {
        return valor != null && valor == 1;
    }
}
