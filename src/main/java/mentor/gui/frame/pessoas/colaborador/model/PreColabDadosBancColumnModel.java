/*
 * Builds the eight columns of a bank-data table: identifier, bank, agency, account, joint-account
 * flag, joint holder name, account type and other. The bank column is edited through a combo box
 * filled by a single findAll call on the instituição de valores service, made when the model is
 * constructed. The account-type column uses a combo box of three fixed TipoConta options.
 * TipoConta equality uses only its short code. It also counts as equal to a Short with the same
 * code, so a stored short value matches its option.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import com.touchcomp.basementorservice.service.impl.instituicaovalores.ServiceInstituicaoValoresImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;

import contato.swing.ContatoComboBox;

import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

import org.apache.commons.lang3.builder.EqualsBuilder;

public class PreColabDadosBancColumnModel extends StandardColumnModel {

    public PreColabDadosBancColumnModel() {
        addColumn(criaColuna(0, 15, true, "Identificador"));
        // Column 1 is the bank column, built by getColunaTipoDependente.
        addColumn(getColunaTipoDependente(1));
        addColumn(criaColuna(2, 80, true, "Agencia"));
        addColumn(criaColuna(3, 80, true, "Conta"));
        addColumn(criaColuna(4, 80, true, "Conta Conjunta?"));
        addColumn(criaColuna(5, 80, true, "Nome Titulo Conj."));
        addColumn(getColunaTipoConta(6));
        addColumn(criaColuna(7, 80, true, "Outros"));
    }

    private TableColumn getColunaTipoDependente(int i) {
        TableColumn t = criaColuna(i, 80, true, "Banco");
        // The service comes from the Spring application context. Its findAll result is copied into
        // an array for the combo box, so the list of banks is fixed when the column is built.
        ServiceInstituicaoValoresImpl instituicao = (ServiceInstituicaoValoresImpl) ConfApplicationContext.getBean(ServiceInstituicaoValoresImpl.class);
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(instituicao.findAll().toArray())));
        return t;
    }

    private TableColumn getColunaTipoConta(int i) {
        TableColumn t = criaColuna(i, 80, true, "Tipo Conta");
        // Codes 0, 1 and 2 pair with the descriptions conta corrente, poupança and salário. The
        // combo box shows the descriptions through toString.
        List temp = Arrays.asList(
                new TipoConta("Conta Corrente", (short) 0),
                new TipoConta("Poupança", (short) 1),
                new TipoConta("Salário", (short) 2)
        );
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(temp.toArray())));
        return t;
    }

    public static class TipoConta {

        /**
         * Display text only. It takes no part in equals or hashCode.
         */
        private String descricao;
        /**
         * Code that identifies the option, used for both equality and hashing.
         */
        private short tipo;

        public TipoConta(String descricao, short tipo) {
            this.descricao = descricao;
            this.tipo = tipo;
        }

        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }

        public short getTipo() {
            return tipo;
        }

        public void setTipo(short tipo) {
            this.tipo = tipo;
        }

        @Override
        public boolean equals(Object other) {
            if (other instanceof TipoConta) {
                // Two TipoConta objects are equal when their codes match, whatever their
                // descriptions, e.g. ("Poupança", 1) equals ("X", 1).
                return new EqualsBuilder().append(((TipoConta) other).tipo, this.getTipo()).isEquals();
            } else if (other instanceof Short) {
                // A Short is compared with the boxed code, so new TipoConta("Salário", (short)
                // 2).equals((short) 2) is true.
                return new EqualsBuilder().append(other, Short.valueOf(this.getTipo())).isEquals();
            }
            // Any other argument falls back to Object.equals, which is identity.
            return super.equals(other);
        }

        @Override
        public String toString() {
            // The description, passed through ToolBaseMethodsVO.toString with a single-placeholder
            // pattern, is what the combo box displays.
            return ToolBaseMethodsVO.toString("{0}", new Object[]{this.getDescricao()});
        }

        @Override
        public int hashCode() {
            // The hash is built from the code alone, consistent with equality between TipoConta
            // instances.
            return ToolBaseMethodsVO.hashCode(Short.valueOf(this.getTipo()));
        }

    }
}
