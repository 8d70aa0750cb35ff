/*
 * Turns the text of a bar-code collector file into one summed item per bar code, each tied to the
 * active GradeCor it resolves to. processCodigoBarrasColetor checks the separator and splits the
 * text into lines. It reads the code from the first column and the quantity from the last expected
 * column, then groups lines by code in an insertion-ordered map. Each new code is looked up once
 * through findGradeCor, which queries the current Hibernate session; repeated codes only add to
 * the quantity. CodigoBarrasItem carries the code, the grade (or null) and the running total.
 */
package com.touchcomp.basementorservice.service.impl.proccodigobarras;

import com.touchcomp.basementor.constants.enums.estoque.EnumTipoArquivoColetorCodBarras;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

/**
 * Reads the files of the bar code collectors: one reading a line, "code;quantity" or
 * "code;lot;quantity" with the separator the user gives.
 */
@Service
public class ServiceProcCodigoBarrasImpl {

    /**
     * One item per bar code read, with the quantities of its lines added up, and the grade it
     * stands for (the grade's own code first, then the product's codes); getEncontrou is false
     * when no grade has it.
     */
    public List<CodigoBarrasItem> processCodigoBarrasColetor(String text, EnumTipoArquivoColetorCodBarras tipo, String separador) throws ExceptionIO {
        if (separador == null || separador.isEmpty()) {
            throw new ExceptionIO("Informe o caractere de separação das colunas.");
        }
        // Any type other than TRES_COLUNAS_COM_SEPARADOR is read as two columns. The quantity
        // always comes from index colunas - 1, so with three columns the middle (lot) column is
        // skipped.
        int colunas = tipo == EnumTipoArquivoColetorCodBarras.TRES_COLUNAS_COM_SEPARADOR ? 3 : 2;
        // Keyed by code and kept in insertion order, so duplicate codes merge and the output
        // follows the order in which codes first appear.
        Map<String, CodigoBarrasItem> itens = new LinkedHashMap<>();
        int nrLinha = 0;
        // Splits on LF or CRLF. nrLinha counts every physical line, blank ones included, so the
        // line numbers in error messages match the file.
        for (String linha : text.split("\\r?\\n")) {
            nrLinha++;
            // Blank or whitespace-only lines are skipped without error.
            if (linha.trim().isEmpty()) {
                continue;
            }
            // Pattern.quote makes the separator literal, so "." or "|" is not read as a regex.
            // Columns beyond colunas are ignored.
            String[] campos = linha.split(Pattern.quote(separador));
            // split drops trailing empty fields, so a line like "789;" yields one field and also
            // fails here.
            if (campos.length < colunas) {
                throw new ExceptionIO("Linha " + nrLinha + " fora do formato: " + tipo + ".");
            }
            String codigo = campos[0].trim();
            Double quantidade;
            try {
                // A decimal comma becomes a dot, so "2,5" reads as 2.5. A thousands separator, as
                // in "1.234,5", becomes "1.234.5" and fails.
                quantidade = Double.valueOf(campos[colunas - 1].trim().replace(",", "."));
            } catch (NumberFormatException e) {
                throw new ExceptionIO("Quantidade inválida na linha " + nrLinha + ": " + campos[colunas - 1]);
            }
            CodigoBarrasItem item = itens.get(codigo);
            if (item == null) {
                // The grade lookup runs once per distinct code, not once per line.
                item = new CodigoBarrasItem(codigo, findGradeCor(codigo));
                itens.put(codigo, item);
            }
            // Example: the lines "789;2" and "789;3,5" give one item 789 with quantity 5.5.
            item.quantidade += quantidade;
        }
        return new ArrayList<>(itens.values());
    }

    /**
     * First tries the grade's own codigoBarras. It then tries codes in CodigoBarras, active or
     * with a null ativo, mapped to an active grade of that product. In both queries
     * setMaxResults(1) returns the lowest identificador. The result is null when neither query
     * matches.
     */
    private GradeCor findGradeCor(String codigo) {
        GradeCor grade = (GradeCor) CoreBdUtil.getInstance().getSession()
                .createQuery("from GradeCor g where g.codigoBarras = :cod and g.ativo = 1 order by g.identificador")
                .setParameter("cod", codigo).setMaxResults(1).uniqueResult();
        if (grade == null) {
            grade = (GradeCor) CoreBdUtil.getInstance().getSession()
                    .createQuery("select g from GradeCor g, CodigoBarras c where c.codigoBarras = :cod and (c.ativo is null or c.ativo = 1)"
                            + " and g.produtoGrade.produto = c.produto and g.ativo = 1 order by g.identificador")
                    .setParameter("cod", codigo).setMaxResults(1).uniqueResult();
        }
        return grade;
    }

    /**
     * One result row. quantidade starts at 0.0 and only the enclosing service adds to it, since
     * the constructor is package-private.
     */
    public static class CodigoBarrasItem {

        private final String codigoBarras;
        private final GradeCor gradeCor;
        private Double quantidade = 0.0;

        CodigoBarrasItem(String codigoBarras, GradeCor gradeCor) {
            this.codigoBarras = codigoBarras;
            this.gradeCor = gradeCor;
        }

        public String getCodigoBarras() {
            return codigoBarras;
        }

        public Boolean getEncontrou() {
            return gradeCor != null;
        }

        public GradeCor getGradeCor() {
            return gradeCor;
        }

        /**
         * Null when no grade was found; otherwise the product reached through the grade's
         * ProdutoGrade.
         */
        public Produto getProduto() {
            return gradeCor != null ? gradeCor.getProdutoGrade().getProduto() : null;
        }

        public Double getQuantidade() {
            return quantidade;
        }
    }
}
