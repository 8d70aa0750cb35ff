/*
 * gerarArquivo walks the table's items, skipping inactive ones. It formats each price once and
 * writes one line for every code getCodigos returns, so a product with three active barcodes
 * yields three lines. A missing file argument, or an IOException while opening or writing,
 * surfaces as ExceptionIO.
 */
package com.touchcomp.basementorfiles.terminaisconsultapreco.gertec;

import com.touchcomp.basementor.model.vo.CodigoBarras;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.springframework.stereotype.Component;

/**
 * The price file (PRICETAB.txt) of Gertec price check terminals: one line per active item of the
 * price table and code the terminal reads (each active barcode of the product, else its auxiliary
 * code): "code|description|price|", the price with a decimal comma.
 */
@Component
public class FilesGertecAquivoPrecos {

    public void gerarArquivo(File out, TabelaPrecoBase tabela) throws ExceptionIO {
        if (out == null) {
            throw new ExceptionIO("Nenhum arquivo informado.");
        }
        try (PrintWriter w = new PrintWriter(out, StandardCharsets.ISO_8859_1.name())) {
            for (TabelaPrecoBaseProduto t : tabela.getProdutos()) {
                // A null ativo counts as active; only a set value other than 1 skips the item.
                if (t.getAtivo() != null && t.getAtivo() != 1) {
                    continue;
                }
                Produto p = t.getProduto();
                // The pt-BR locale gives a decimal comma: 12.5 becomes "12,50", and a null price
                // becomes "0,00".
                String preco = String.format(new Locale("pt", "BR"), "%.2f", t.getValorVenda() != null ? t.getValorVenda() : 0.0);
                for (String codigo : getCodigos(p)) {
                    // A '|' in the name becomes a space so each line keeps exactly three fields;
                    // lines end in CRLF on every platform.
                    w.print(codigo + "|" + (p.getNome() != null ? p.getNome().replace('|', ' ') : "") + "|" + preco + "|\r\n");
                }
            }
        } catch (IOException ex) {
            throw new ExceptionIO(ex.getMessage(), ex);
        }
    }

    private static List<String> getCodigos(Produto p) {
        List<String> ret = new ArrayList<>();
        if (p.getCodigoBarras() != null) {
            for (CodigoBarras c : p.getCodigoBarras()) {
                if ((c.getAtivo() == null || c.getAtivo() == 1) && c.getCodigoBarras() != null) {
                    ret.add(c.getCodigoBarras());
                }
            }
        }
        // With no usable barcode, the auxiliary code is used, else the identifier: identifier 42
        // gives the single code "42".
        if (ret.isEmpty()) {
            ret.add(p.getCodigoAuxiliar() != null ? p.getCodigoAuxiliar() : String.valueOf(p.getIdentificador()));
        }
        return ret;
    }
}
