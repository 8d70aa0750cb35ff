/*
 * Writes the CSV files of a reduction or suspension record, each with a header line and then one
 * line for each collaborator agreement in the record, in UTF-8 and with ';' between fields. The
 * registration and reduction files share the private writer gravar, and the cancellation and
 * extension files write their own lines. Every line starts with the six personal columns built by
 * base, and every field goes through texto or data, so null values come out empty and a ';' inside
 * a value cannot add a column.
 */
package mentorcore.service.impl.rh.medidaprovisoria;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoAdesao;
import com.touchcomp.basementor.model.vo.CadastroReducaoColaborador;
import com.touchcomp.basementor.model.vo.CadastroReducaoSuspensaoContrato;
import com.touchcomp.basementor.model.vo.Colaborador;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes the emergency benefit (BEm) files of a reduction or suspension record: a CSV (fields
 * split by ';') with a header line and one line a collaborator of the record.
 */
public class UtilityGeracaoArquivoEmergencial {

    /**
     * The six leading columns of every file, in the same order that base writes them.
     */
    private static final String CABECALHO_BASE = "CPF;PIS;NOME;DATA NASCIMENTO;NOME DA MAE;DATA ADMISSAO";

    /**
     * The agreements of the record: the kind of agreement, its dates and reduction, the last three
     * salaries and the bank account to pay the benefit to.
     */
    public void gerarArquivoBeneficioEmergencialCadastro(File arquivo, CadastroReducaoSuspensaoContrato vo) throws IOException {
        // Adds 15 columns after the base ones: the six agreement columns and then nine salary and
        // bank columns, matching what gravar appends when comDadosPagamento is true.
        gravar(arquivo, vo, CABECALHO_BASE + ";TIPO ADESAO;DATA ACORDO;DATA INICIO;DATA FINAL;DIAS;PERCENTUAL REDUCAO;"
                + "ULTIMO SALARIO;PENULTIMO SALARIO;ANTEPENULTIMO SALARIO;BANCO;AGENCIA;DIGITO AGENCIA;CONTA;DIGITO CONTA;TIPO CONTA", true);
    }

    /**
     * The agreements cancelled by the record, with the date the cancellation takes effect.
     */
    public void geracaoArquivoEmergencialCancelamento(File arquivo, CadastroReducaoSuspensaoContrato vo) throws IOException {
        // The PrintWriter creates or truncates the file and is closed by try-with-resources, so
        // the text is flushed even when a line throws; a record with no agreements gives a file
        // with only the header.
        try (PrintWriter out = new PrintWriter(arquivo, StandardCharsets.UTF_8.name())) {
            out.println(CABECALHO_BASE + ";DATA CANCELAMENTO");
            for (CadastroReducaoColaborador c : vo.getReducoes()) {
                // The collaborator's own end date is used when set, otherwise the record's end
                // date.
                out.println(base(c.getColaborador()) + ";" + data(c.getDataFinal() != null ? c.getDataFinal() : vo.getDataFinal()));
            }
        }
    }

    /**
     * The agreements extended by the record, with the days added and the new end.
     */
    public void geracaoArquivoEmergencialProrrogacao(File arquivo, CadastroReducaoSuspensaoContrato vo) throws IOException {
        try (PrintWriter out = new PrintWriter(arquivo, StandardCharsets.UTF_8.name())) {
            out.println(CABECALHO_BASE + ";TIPO ADESAO;DIAS PRORROGACAO;DATA FINAL");
            for (CadastroReducaoColaborador c : vo.getReducoes()) {
                // The agreement type, then the days added and the collaborator's end date.
                out.println(base(c.getColaborador()) + ";" + tipo(c) + ";" + texto(c.getDiasProrrogacao()) + ";" + data(c.getDataFinal()));
            }
        }
    }

    /**
     * The reduction agreements of the record, with their dates and reduction percentage.
     */
    public void geracaoArquivoEmergencialReducao(File arquivo, CadastroReducaoSuspensaoContrato vo) throws IOException {
        // The same first six agreement columns as the registration file, without the salary and
        // bank columns.
        gravar(arquivo, vo, CABECALHO_BASE + ";TIPO ADESAO;DATA ACORDO;DATA INICIO;DATA FINAL;DIAS;PERCENTUAL REDUCAO", false);
    }

    /**
     * The header passed in must list the columns in the exact order the StringBuilder appends
     * them, because nothing checks that the counts match.
     */
    private void gravar(File arquivo, CadastroReducaoSuspensaoContrato vo, String cabecalho, boolean comDadosPagamento) throws IOException {
        try (PrintWriter out = new PrintWriter(arquivo, StandardCharsets.UTF_8.name())) {
            out.println(cabecalho);
            for (CadastroReducaoColaborador c : vo.getReducoes()) {
                StringBuilder sb = new StringBuilder(base(c.getColaborador()));
                // The agreement date comes from the record, so it is the same on every line; the
                // start date, end date, days and percentage come from each collaborator.
                sb.append(';').append(tipo(c)).append(';').append(data(vo.getDataAcordo())).append(';').append(data(c.getDataInicio()))
                        .append(';').append(data(c.getDataFinal())).append(';').append(texto(c.getDiasAdesao()))
                        .append(';').append(texto(c.getPercentualReducao()));
                // Appends nine more fields, for the three salaries and the bank data, only for the
                // registration file.
                if (comDadosPagamento) {
                    sb.append(';').append(texto(c.getUltimoSalario())).append(';').append(texto(c.getPenultimoSalario()))
                            .append(';').append(texto(c.getAntePenultimoSalario())).append(';').append(texto(c.getCodigoBanco()))
                            .append(';').append(texto(c.getAgenciaBancaria())).append(';').append(texto(c.getDigitoAgencia()))
                            .append(';').append(texto(c.getContaBancaria())).append(';').append(texto(c.getDigitoConta()))
                            .append(';').append(texto(c.getTipoConta()));
                }
                out.println(sb);
            }
        }
    }

    /**
     * The CPF column is read from the complement's cnpj field; without a complement, the CPF and
     * the birth date are empty. The collaborator's person is read directly.
     */
    private String base(Colaborador c) {
        String cpf = c.getPessoa().getComplemento() != null ? c.getPessoa().getComplemento().getCnpj() : null;
        Date nascimento = c.getPessoa().getComplemento() != null ? c.getPessoa().getComplemento().getDataNascimento() : null;
        return texto(cpf) + ";" + texto(c.getNumeroPis()) + ";" + texto(c.getPessoa().getNome()) + ";" + data(nascimento)
                + ";" + texto(c.getNomeMae()) + ";" + data(c.getDataAdmissao());
    }

    /**
     * Only the suspension enum id gives "SUSPENSAO"; a null type or any other id gives "REDUCAO".
     */
    private String tipo(CadastroReducaoColaborador c) {
        return c.getTipoAdesao() != null && c.getTipoAdesao() == EnumConstTipoAdesao.ADESAO_SUSPENSAO.getEnumId() ? "SUSPENSAO" : "REDUCAO";
    }

    /**
     * Writes day/month/year with four-digit years, and an empty text for null, so missing dates
     * keep their column.
     */
    private String data(Date data) {
        return data != null ? new SimpleDateFormat("dd/MM/yyyy").format(data) : "";
    }

    /**
     * Uses toString, so a Double percentage such as 25.0 is written as "25.0"; a ';' is turned
     * into ',', as in "Rua A; 10" becoming "Rua A, 10".
     */
    private String texto(Object valor) {
        return valor != null ? valor.toString().replace(';', ',') : "";
    }
}
