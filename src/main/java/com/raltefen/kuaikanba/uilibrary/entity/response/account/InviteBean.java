package com.raltefen.kuaikanba.uilibrary.entity.response.account;

import lombok.Data;

/**
 * A row of the invite ranking.
 */
@Data
public class InviteBean {
}
